/*
 * Runs SongHelper against Robolectric's application context, with a fresh helper built before each
 * test. Rows are added with insertData or insertSongs and then read back through the query
 * methods. The assertions on ids and counts assume the table is empty when each test starts.
 * Categories are the strings "1" to "4", and the favourite flag is "0" or "1".
 */
package jalmebex.sqLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jalmebex.adapter.Item;

@RunWith(RobolectricTestRunner.class)
public class SongHelperTest {
    private SongHelper helper;

    @Before
    public void setUp() {
        helper = new SongHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void insertSongsSeedsTheCatalogueOnEveryCall() {
        helper.insertSongs();
        assertEquals(120, helper.getAllSongs().size());
        assertEquals(19, helper.getNameByCat("1").size());
        assertEquals(25, helper.getNameByCat("2").size());
        assertEquals(59, helper.getNameByCat("3").size());
        assertEquals(17, helper.getNameByCat("4").size());
        assertEquals(120, helper.getNameByFavourites("0").size());

        helper.insertSongs();
        // A second call appends another full set and doubles the count, so seeding does not check
        // for duplicates.
        assertEquals(240, helper.getAllSongs().size());
    }

    @Test
    public void insertDataReturnsTheNewRowId() {
        // With AUTOINCREMENT on an empty table, the first row id is 1 and the next is 2.
        assertEquals(1, helper.insertData(new Songs("a", "1", "0", "A")));
        assertEquals(2, helper.insertData(new Songs("b", "1", "0", "B")));
    }

    @Test
    public void browseCategoryLinesUpNamesAndDisplayNames() {
        helper.insertData(new Songs("a", "1", "0", "A"));
        helper.insertData(new Songs("x", "2", "0", "X"));
        helper.insertData(new Songs("b", "1", "0", "B"));

        // Results keep insertion order, and the category "2" row between the two matches is
        // skipped.
        assertEquals(Arrays.asList("a", "b"), helper.getNameByCat("1"));
        assertEquals(Arrays.asList("A", "B"), helper.getShowNameByCat("1"));
        // An unknown category gives an empty list, not null.
        assertTrue(helper.getNameByCat("9").isEmpty());
        assertTrue(helper.getShowNameByCat("9").isEmpty());
    }

    @Test
    public void getItemByCatBuildsOneEntryWithOneChildPerSong() {
        helper.insertData(new Songs("opening", "1", "0", "Te Bote"));
        helper.insertData(new Songs("x", "2", "0", "X"));
        helper.insertData(new Songs("mrex", "1", "0", "Taki taki"));

        ArrayList<Item> items = helper.getItemByCat("1");
        assertEquals(2, items.size());
        // Each song yields one parent with ID 0, whose finalName is the stored name plus ".mp3".
        // Its single child has ID 1 and repeats the same names.
        assertItem(items.get(0), "Te Bote", "opening.mp3");
        assertItem(items.get(1), "Taki taki", "mrex.mp3");
        assertTrue(helper.getItemByCat("9").isEmpty());
    }

    private static void assertItem(Item item, String showName, String finalName) {
        assertEquals(0, item.ID);
        assertEquals(showName, item.showName);
        assertEquals(finalName, item.finalName);
        assertEquals(1, item.invisibleChildren.size());
        Item child = item.invisibleChildren.get(0);
        assertEquals(1, child.ID);
        assertEquals(showName, child.showName);
        assertEquals(finalName, child.finalName);
    }

    @Test
    public void favouritesAreMarkedAndUnmarkedByDisplayName() {
        // Two rows share a display name, so one addFavourites call marks both. An unknown display
        // name changes nothing.
        helper.insertData(new Songs("a", "1", "0", "Same"));
        helper.insertData(new Songs("b", "2", "0", "Same"));
        helper.insertData(new Songs("c", "1", "0", "Other"));

        helper.addFavourites("Same");
        helper.addFavourites("Nobody");
        assertEquals(Arrays.asList("a", "b"), helper.getNameByFavourites("1"));
        assertEquals(Arrays.asList("Same", "Same"), helper.getShowNameByFavourites("1"));
        assertEquals(Arrays.asList("Other"), helper.getShowNameByFavourites("0"));

        helper.removeFavourites("Same");
        helper.removeFavourites("Nobody");
        assertTrue(helper.getNameByFavourites("1").isEmpty());
        assertEquals(3, helper.getNameByFavourites("0").size());
    }

    @Test
    public void favouriteFlagIsReadByNameAndByDisplayName() {
        helper.insertData(new Songs("a", "1", "0", "A"));
        helper.addFavourites("A");

        assertEquals("1", helper.getFavByName("a"));
        assertEquals("1", helper.getFavByShowName("A"));
        // A name with no matching row gives null rather than an exception.
        assertNull(helper.getFavByName("nobody"));
        assertNull(helper.getFavByShowName("Nobody"));
    }

    @Test
    public void getNameByShowNameGivesTheFirstStoredName() {
        helper.insertData(new Songs("a", "1", "0", "A"));
        helper.insertData(new Songs("b", "2", "0", "A"));

        // Both rows have display name "A", and the name of the first one inserted is returned.
        assertEquals("a", helper.getNameByShowName("A"));
        assertNull(helper.getNameByShowName("Nobody"));
    }

    @Test
    public void getAllSongsReadsEveryRowButShowName() {
        assertTrue(helper.getAllSongs().isEmpty());
        helper.insertData(new Songs("a", "2", "1", "A"));

        List<Songs> songs = helper.getAllSongs();
        assertEquals(1, songs.size());
        Songs song = songs.get(0);
        // The integer id comes back as the string "1", and favourite is read from the fourth
        // column.
        assertEquals("1", song.ID);
        assertEquals("a", song.getName());
        assertEquals("2", song.getCategory());
        assertEquals("1", song.getFavourite());
        // The display name column is not read into the object.
        assertNull(song.getshowName());

        // Holding the database from before the call and checking it afterwards shows that
        // getAllSongs closes the database it uses.
        SQLiteDatabase db = helper.mDbHelper.getWritableDatabase();
        helper.getAllSongs();
        assertFalse(db.isOpen());
    }

    @Test
    public void deleteAllSongsEmptiesTheTableAndCountsTheRows() {
        helper.insertData(new Songs("a", "1", "0", "A"));
        helper.insertData(new Songs("b", "1", "0", "B"));

        // The deleted-row count comes back boxed, as an Integer.
        assertEquals(Integer.valueOf(2), helper.deleteAllSongs());
        assertTrue(helper.getAllSongs().isEmpty());
    }
}
