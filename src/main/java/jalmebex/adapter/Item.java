package jalmebex.adapter;

import java.util.List;

/**
 * One entry of a category list: ID 0 marks a parent entry, ID 1 its child.
 */
public class Item {
    public int ID;
    public String showName;
    public String finalName;
    public List<Item> invisibleChildren;

    public Item(int ID, String showName, String finalName) {
        this.ID = ID;
        this.showName = showName;
        this.finalName = finalName;
    }
}
