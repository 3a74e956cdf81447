/*
 * Stores songs in a SQLite table named "songs" and reads them back, through the DbHelper built in
 * the constructor. insertSongs seeds the table by passing a fixed catalogue through insertData,
 * one row at a time. Query methods filter on category, favourite, name or showName and map each
 * cursor row to a string, a Songs object or an Item. addFavourites and removeFavourites set the
 * favourite flag that the favourite queries filter on. Most methods open their own database handle
 * and close it before returning, and the shared projection fixes the column positions that every
 * indexed getString call depends on.
 */
package jalmebex.sqLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import jalmebex.adapter.Item;

/**
 * Wraps all access to the "songs" table, so callers work with plain strings, lists and model
 * objects and never touch a Cursor.
 */
public class SongHelper {
    Context context;
    /**
     * Created once per SongHelper, and every method asks it for a readable or writable database on
     * each call instead of keeping a handle open between calls.
     */
    DbHelper mDbHelper;
    /**
     * Column order here fixes the positions read by index below: 0 id, 1 name, 2 category, 3
     * favourite, 4 showName. Reordering or inserting a column shifts every cursor.getString index
     * in the filtered queries and the cursor helpers.
     */
    String[] projection = {"id", "name", "category", "favourite", "showName"};

    /**
     * The context is kept and handed to DbHelper; no database is opened until a method runs.
     */
    public SongHelper(Context context) {
        this.context = context;
        mDbHelper = new DbHelper(context);
    }

    /**
     * Inserts the whole catalogue, 120 rows in four groups whose category value is "1" (19 rows),
     * "2" (25), "3" (59) and "4" (17), each with favourite "0". Nothing here checks for rows
     * already present, so whether a second call adds duplicates depends only on the table's own
     * constraints.
     */
    public void insertSongs() {
        // Each insertData call opens and closes the database on its own, so the seed costs one
        // open and close per row and rows inserted before a failure stay stored.
        insertData(new Songs("opening", "1", "0", "Te Bote"));
        insertData(new Songs("xylophone", "1", "0", "La Calin"));
        insertData(new Songs("applering", "1", "0", "Whatsapp remix"));
        insertData(new Songs("perfect", "1", "0", "Bad Boys"));
        insertData(new Songs("portland", "1", "0", "Iphone x Official"));
        insertData(new Songs("noflavor", "1", "0", "Famous"));
        insertData(new Songs("mrex", "1", "0", "Taki taki"));
        insertData(new Songs("opening2", "1", "0", "Iphone x remix"));
        insertData(new Songs("ormix", "1", "0", "Iphone Crystal"));
        insertData(new Songs("im", "1", "0", "Guerilla"));
        insertData(new Songs("il", "1", "0", "Dj rock"));
        insertData(new Songs("opening1", "1", "0", "Ringe"));
        insertData(new Songs("openingmix", "1", "0", "Oppo Finds"));
        insertData(new Songs("atone", "1", "0", "Shape Of You"));
        insertData(new Songs("despacito", "1", "0", "Alan wolk"));
        insertData(new Songs("gooff", "1", "0", "Club remix"));
        insertData(new Songs("xo", "1", "0", "Best Ringtones"));
        insertData(new Songs("humble", "1", "0", "MATAFAKA"));
        insertData(new Songs("iletme", "1", "0", "furious"));

        // The second argument changes from "1" to "2" here; getNameByCat, getShowNameByCat and
        // getItemByCat select these rows by passing "2".
        insertData(new Songs("djdespacito", "2", "0", "Alarme Clock"));
        insertData(new Songs("shape", "2", "0", "Mi amigo"));
        insertData(new Songs("wouldjump", "2", "0", "my feeling"));
        insertData(new Songs("getflow", "2", "0", "My feelings instru"));
        insertData(new Songs("fast", "2", "0", "lay lay lay"));
        insertData(new Songs("oldphone", "2", "0", "El bano"));
        insertData(new Songs("amazed", "2", "0", "instrumental"));
        insertData(new Songs("banana", "2", "0", "Cowboy Tone"));
        insertData(new Songs("let", "2", "0", "Bella ciao"));
        insertData(new Songs("xy", "2", "0", "Portland"));
        insertData(new Songs("tommorrow", "2", "0", "Let Me Love You"));
        insertData(new Songs("behappy", "2", "0", "Zombie"));
        insertData(new Songs("bestmusical", "2", "0", "Faded"));
        insertData(new Songs("jaiho", "2", "0", "Furious 8"));
        insertData(new Songs("bytheseaside", "2", "0", "Text Message"));
        insertData(new Songs("circuit", "2", "0", "Mr bean"));
        insertData(new Songs("darthvader", "2", "0", "You Mean"));
        insertData(new Songs("galaxy", "2", "0", "Sorry"));
        insertData(new Songs("jumppingdance", "2", "0", "Best Alarm"));
        insertData(new Songs("mili", "2", "0", "Alarm breakbeat"));
        insertData(new Songs("nokia", "2", "0", "Wah Wah Wah"));
        insertData(new Songs("oldsimple", "2", "0", "Xperia"));
        insertData(new Songs("police", "2", "0", "Wher Are You"));
        insertData(new Songs("zigzag", "2", "0", "Kooda"));
        insertData(new Songs("twinkle", "2", "0", "sms ringtones"));

        // The category "3" group starts here.
        insertData(new Songs("drump", "3", "0", "Tsunami"));
        insertData(new Songs("uplift", "3", "0", "Dalida"));
        insertData(new Songs("playtime", "3", "0", "Old simple"));
        insertData(new Songs("morning", "3", "0", "Die Famous"));
        insertData(new Songs("tschaikowsky", "3", "0", "Flame"));
        insertData(new Songs("silk", "3", "0", "Iphone Xs Max"));
        insertData(new Songs("sencha", "3", "0", "Titanic Flute"));
        insertData(new Songs("redbone", "3", "0", "Real Police"));
        insertData(new Songs("ascending", "3", "0", "On On"));
        insertData(new Songs("silentmusic", "3", "0", "Mozart"));
        insertData(new Songs("summer", "3", "0", "Apple Ring"));
        insertData(new Songs("oweme", "3", "0", "Decpacito Violin"));
        insertData(new Songs("brazil", "3", "0", "Best iphone x"));
        insertData(new Songs("ambiental", "3", "0", "Attention"));
        insertData(new Songs("crystals", "3", "0", "Messageeee"));
        insertData(new Songs("coldpyano", "3", "0", "Cardi b ring"));
        insertData(new Songs("ingto", "3", "0", "life Is good"));
        insertData(new Songs("elegent", "3", "0", "Clasic Ring"));
        insertData(new Songs("strum", "3", "0", "Mi gna"));
        insertData(new Songs("cool", "3", "0", "Havana"));
        insertData(new Songs("kishna", "3", "0", "Car lock"));
        insertData(new Songs("stone", "3", "0", "La culpa"));
        insertData(new Songs("sflute", "3", "0", "Sms Birds"));
        insertData(new Songs("li", "3", "0", "Chichen Remix"));
        insertData(new Songs("ringtone", "3", "0", "Iphone remix"));
        insertData(new Songs("opazic", "3", "0", "Iphone sms"));
        insertData(new Songs("belltower", "3", "0", "Hala madrid"));
        insertData(new Songs("blues", "3", "0", "Fcb Ringtones"));
        insertData(new Songs("bulletin", "3", "0", "Flute Best Bans"));
        insertData(new Songs("coldlife", "3", "0", "Broken Angel"));
        insertData(new Songs("constellation", "3", "0", "Hello instru"));
        insertData(new Songs("cosmic", "3", "0", "kanari"));
        insertData(new Songs("digitaltone", "3", "0", "Champion League"));
        insertData(new Songs("fabtingtong", "3", "0", "Sms Bell"));
        insertData(new Songs("frozen", "3", "0", "S7 horizon"));
        insertData(new Songs("galliard", "3", "0", "Baby remix"));
        insertData(new Songs("harp", "3", "0", "Sms nokia rmx"));
        insertData(new Songs("illusion", "3", "0", "Love Yourself"));
        insertData(new Songs("infinity", "3", "0", "Machine gun"));
        insertData(new Songs("loclz", "3", "0", "Sms Guitar"));
        insertData(new Songs("mixup", "3", "0", "Hello Adele"));
        insertData(new Songs("nice", "3", "0", "Airports Sound Sms"));
        insertData(new Songs("nightowl", "3", "0", "Nervana"));
        insertData(new Songs("old", "3", "0", "Goodluck iphone x"));
        insertData(new Songs("ring", "3", "0", "Car Alarm"));
        insertData(new Songs("pianoriff", "3", "0", "Car sound"));
        insertData(new Songs("popstar", "3", "0", "New whatsapp Msg"));
        insertData(new Songs("radiate", "3", "0", "Dilbar Instrumental"));
        insertData(new Songs("robot", "3", "0", "Adios"));
        insertData(new Songs("scifi", "3", "0", "Laser Msg"));
        insertData(new Songs("silkremix", "3", "0", "Jingle bells Sms"));
        insertData(new Songs("tictoc", "3", "0", "Iphone Despacito"));
        insertData(new Songs("slowrise", "3", "0", "Bad to the bone"));
        insertData(new Songs("summit", "3", "0", "Venom"));
        insertData(new Songs("timba", "3", "0", "Timba"));
        insertData(new Songs("timepassing", "3", "0", "Time Passing"));
        insertData(new Songs("tiptip", "3", "0", "Tiptip"));
        insertData(new Songs("trill", "3", "0", "Trill"));
        insertData(new Songs("waves", "3", "0", "Waves"));

        // The category "4" group starts here.
        insertData(new Songs("apex", "4", "0", "Apex"));
        insertData(new Songs("beacon", "4", "0", "Beacon"));
        insertData(new Songs("hillside", "4", "0", "Hillside"));
        insertData(new Songs("illuminate", "4", "0", "Illuminate"));
        insertData(new Songs("presto", "4", "0", "Presto"));
        insertData(new Songs("abstracts", "4", "0", "Abstracts"));
        insertData(new Songs("radar", "4", "0", "Radar"));
        insertData(new Songs("pinball", "4", "0", "Pinball"));
        insertData(new Songs("ripples", "4", "0", "Ripples"));
        insertData(new Songs("signal", "4", "0", "Signal"));
        insertData(new Songs("sonar", "4", "0", "Sonar"));
        insertData(new Songs("stargaze", "4", "0", "Stargaze"));
        insertData(new Songs("alarm", "4", "0", "Alarm"));
        insertData(new Songs("bark", "4", "0", "Bark"));
        insertData(new Songs("duck", "4", "0", "Duck"));
        insertData(new Songs("motorcycle", "4", "0", "Motorcycle"));
        insertData(new Songs("oldcarhorn", "4", "0", "Old Car Horn"));
    }

    /**
     * Copies four getters into a ContentValues and leaves id out, so the id value comes from the
     * table definition rather than from the Songs object.
     */
    public long insertData(Songs songs) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", songs.getName());
        values.put("category", songs.getCategory());
        values.put("favourite", songs.getFavourite());
        values.put("showName", songs.getshowName());

        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails instead of
        // throwing, so callers must check for -1 themselves.
        long songId = db.insert("songs", null, values);
        // Closed after every single insert, so this method can be called on its own without a
        // handle being left open.
        db.close();
        return songId;
    }


    /**
     * Returns the name column of every row whose category equals catName, in the order the query
     * returns them; an unmatched category gives an empty list, not null.
     */
    public ArrayList<String> getNameByCat(String catName) {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        String[] selectionArgs = {catName};
        Cursor cursor = db.query(
                "songs",   // The table to query
                projection,             // The columns to return
                "category= ?",                                // The columns for the WHERE clause
                selectionArgs,                            // The values for the WHERE clause
                null,                                     // don't group the rows
                null,                                     // don't filter by row groups
                null
        );
        // Filled by walking the cursor from the first row; moveToFirst returns false on an empty
        // result, so the do-while body never runs on a row that is not there.
        ArrayList<String> items = new ArrayList<String>();

        // The null check only guards the loop; close below is called on the cursor either way.
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    items.add(cursorToName(cursor));

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return items;
    }

    /**
     * Same walk as getNameByCat, but the filter is on favourite, so getNameByFavourites("1") lists
     * the name of every row addFavourites has marked.
     */
    public ArrayList<String> getNameByFavourites(String favName) {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        String[] selectionArgs = {favName};
        Cursor cursor = db.query(
                "songs",   // The table to query
                projection,             // The columns to return
                "favourite= ?",                                // The columns for the WHERE clause
                selectionArgs,                            // The values for the WHERE clause
                null,                                     // don't group the rows
                null,                                     // don't filter by row groups
                null
        );
        ArrayList<String> items = new ArrayList<String>();

        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    items.add(cursorToName(cursor));

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return items;
    }

    /**
     * Like getNameByFavourites, but returns the showName column through cursorToshowName, giving
     * the labels rather than the names of the matching rows.
     */
    public ArrayList<String> getShowNameByFavourites(String favName) {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        String[] selectionArgs = {favName};
        Cursor cursor = db.query(
                "songs",   // The table to query
                projection,             // The columns to return
                "favourite= ?",                                // The columns for the WHERE clause
                selectionArgs,                            // The values for the WHERE clause
                null,                                     // don't group the rows
                null,                                     // don't filter by row groups
                null
        );
        ArrayList<String> items = new ArrayList<String>();

        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    items.add(cursorToshowName(cursor));

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return items;
    }

    /**
     * Looks up a row by its name column and returns that row's favourite value as a string, "1" or
     * "0" in rows written by this class.
     */
    public String getFavByName(String songName) {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        String[] selectionArgs = {songName};
        Cursor cursor = db.query(
                "songs",   // The table to query
                projection,             // The columns to return
                "name= ?",                                // The columns for the WHERE clause
                selectionArgs,                            // The values for the WHERE clause
                null,                                     // don't group the rows
                null,                                     // don't filter by row groups
                null
        );

        // Stays null when no row has this name, so callers see null for an unknown song rather
        // than "0".
        String favorite=null;

        // When several rows share the name, only the first one the query returns is read.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Index 3 is favourite in the projection order.
            favorite = cursor.getString(3);
        }
        cursor.close();
        db.close();
        return favorite;
    }

    /**
     * Maps a showName back to the name stored in the same row, taking the first match; it returns
     * null when no row has that showName.
     */
    public String getNameByShowName(String showName) {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        String[] selectionArgs = {showName};
        Cursor cursor = db.query(
                "songs",   // The table to query
                projection,             // The columns to return
                "showName= ?",                                // The columns for the WHERE clause
                selectionArgs,                            // The values for the WHERE clause
                null,                                     // don't group the rows
                null,                                     // don't filter by row groups
                null
        );


        String songName=null;

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Index 1 is the name column in the projection order.
            songName = cursor.getString(1);
        }
        cursor.close();
        db.close();
        return songName;
    }

    /**
     * Category filter like getNameByCat, but collects index 4, the showName of each row.
     */
    public ArrayList<String> getShowNameByCat(String catName) {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        String[] selectionArgs = {catName};
        Cursor cursor = db.query(
                "songs",   // The table to query
                projection,             // The columns to return
                "category= ?",                                // The columns for the WHERE clause
                selectionArgs,                            // The values for the WHERE clause
                null,                                     // don't group the rows
                null,                                     // don't filter by row groups
                null
        );
        ArrayList<String> items = new ArrayList<String>();

        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    items.add(cursorToshowName(cursor));

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return items;
    }

    /**
     * Builds one Item per row in the category, each holding one child Item with the same showName
     * and file name. For a row whose name is "apex", finalName becomes "apex.mp3".
     */
    public ArrayList<Item> getItemByCat(String catName) {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        String[] selectionArgs = {catName};
        Cursor cursor = db.query(
                "songs",   // The table to query
                projection,             // The columns to return
                "category= ?",                                // The columns for the WHERE clause
                selectionArgs,                            // The values for the WHERE clause
                null,                                     // don't group the rows
                null,                                     // don't filter by row groups
                null
        );

        ArrayList<Item> items = new ArrayList<Item>();

        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {

                    // Every top-level Item gets the fixed value 0 here and every child gets 1, so
                    // these numbers tell parent from child and are not the row's id.
                    int ID = 0;
                    String showName = cursor.getString(4);
                    // Index 1 is name, and ".mp3" is appended to it.
                    String finalName = cursor.getString(1) + ".mp3";
                    Item currentItem = new Item(ID, showName, finalName);
                    // invisibleChildren is assigned a fresh list on each row, so no two Items
                    // share a child list.
                    currentItem.invisibleChildren = new ArrayList<Item>();
                    currentItem.invisibleChildren.add(new Item(1, showName, finalName));
                    items.add(currentItem);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return items;
    }

    /**
     * Sets favourite to "1" on every row whose showName equals name; no matching row means nothing
     * changes and no error is raised.
     */
    public void addFavourites(String name) {
        SQLiteDatabase sqLiteDatabase = mDbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("favourite", "1");
        // The match is on showName, not name, so callers must pass the label the favourite queries
        // return from getShowNameByFavourites or getShowNameByCat.
        sqLiteDatabase.update("songs", contentValues, "showName = ?", new String[]{name});
        sqLiteDatabase.close();
    }

    /**
     * Same lookup as getFavByName but keyed by showName, the same key addFavourites and
     * removeFavourites update by. After addFavourites("Apex"), a row with that showName returns
     * "1", and an unknown label returns null.
     */
    public String getFavByShowName(String songName) {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        String[] selectionArgs = {songName};
        Cursor cursor = db.query(
                "songs",   // The table to query
                projection,             // The columns to return
                "showName= ?",                                // The columns for the WHERE clause
                selectionArgs,                            // The values for the WHERE clause
                null,                                     // don't group the rows
                null,                                     // don't filter by row groups
                null
        );

        String favorite=null;

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            favorite = cursor.getString(3);
        }
        cursor.close();
        db.close();
        return favorite;
    }

    /**
     * Mirror of addFavourites that writes "0" to every row matching the showName, so the row drops
     * out of getNameByFavourites("1").
     */
    public void removeFavourites(String name) {
        SQLiteDatabase sqLiteDatabase = mDbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("favourite", "0");
        sqLiteDatabase.update("songs", contentValues, "showName = ?", new String[]{name});
        sqLiteDatabase.close();
    }

    /**
     * Reads every row of the table, with no filter or ordering clause, into Songs objects.
     */
    public List<Songs> getAllSongs(){
        List<Songs> songsList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + "songs";

        // A writable handle is requested even though the query only reads.
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // Because this uses SELECT * rather than the projection, the indexes in
                // cursorToGetterSetter refer to the table's own column order.
                songsList.add(cursorToGetterSetter(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return songsList;
    }

    /**
     * Fills a Songs object by position from columns 0 to 3 (id, name, category, favourite in the
     * projection order); column 4 is not read, so showName is not set on these objects.
     */
    Songs cursorToGetterSetter(Cursor cursor) {
        Songs data = new Songs();
        // Every value is read as a string, including the id.
        data.setID(cursor.getString(0));
        data.setName(cursor.getString(1));
        data.setCategory(cursor.getString(2));
        data.setFavourite(cursor.getString(3));
        return data;
    }

    /**
     * Reads position 1, which is the name column only when the cursor was built with the
     * projection.
     */
    String cursorToName(Cursor cursor) {
        return cursor.getString(1);
    }

    /**
     * Reads position 4, the showName column under the projection.
     */
    String cursorToshowName(Cursor cursor) {
        return cursor.getString(4);
    }

    /**
     * Deletes every row, since a null where clause matches all rows, and returns how many were
     * removed, 0 on an empty table.
     */
    public Integer deleteAllSongs() {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        return db.delete("songs", null, null);
    }
}
