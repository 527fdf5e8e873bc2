/*
 * Keeps bookmark cards, read-list cards, schedule cards, searched weather cities and airports in
 * one SQLite database, all reached through static methods. init creates one shared
 * SQLiteOpenHelper. Each data method then calls open to get the writable database and runs one
 * insert, update, delete or query, and many of them close the database before returning. Bookmark
 * and read-list rows share one layout mapped to BookmarkData, and schedule rows add a date column
 * mapped to ScheduleData. Raising DATABASE_VERSION rebuilds the whole schema empty, and the
 * methods that return a Cursor leave it open for the caller.
 */
package com.belvitec.geekibuti.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.belvitec.geekibuti.model.BookmarkData;
import com.belvitec.geekibuti.model.ScheduleData;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static except getItemRecord and getMaxColumnData, which need an instance made
 * through the protected constructor. The only shared state is DBHelper, so every call works on the
 * same database file named by DATABASE_NAME.
 */
public class DBAdapter {

    public static final String LOG_TAG = "DBAdapter";
    public static final String DATABASE_NAME = "DB_sinc";
    /**
     * DEBUG gates only the two log lines in onCreate; init and onUpgrade log whatever its value.
     */
    public static final boolean DEBUG = true;

    /**
     * KEY_ID is an integer primary key in the bookmark, read-list and schedule tables and an
     * autoincrement key in the city and airport tables; the other names here are columns of the
     * three card tables.
     */
    public static final String KEY_ID = "_id";
    public static final String KEY_TYPE = "card_type";
    public static final String KEY_CONTENT = "textContent";
    public static final String KEY_ICON = "icon";
    public static final String KEY_TITLE = "title";
    public static final String ITEM_POSITION = "item_position";
    public static final String KEY_JSON_OBJECT = "object";
    public static final String KEY_CATEGORY = "category";

    /**
     * Each table name here must also be listed in ALL_TABLES so that an upgrade drops it.
     */
    public static final String READLIST_TABLE = "_readList";
    public static final String BOOKMARK_TABLE = "_bookmark";
    public static final String SCHEDULE_TABLE = "_schedule";
    public static final String WEATHER_SEARCHED_CITY_TABLE = "_weathercity";
    public static final String AIR_PORTS_TABLE = "_airports";

    public static final String KEY_SCHEDULE_DATE = "schedule_date";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops
     * every table in ALL_TABLES and recreates them empty, so all stored rows are lost.
     */
    public static final int DATABASE_VERSION = 64;

    /**
     * CITY_KEY is declared UNIQUE in CITY_CREATE; getAllCities joins both columns after the row
     * id.
     */
    public static final String CITY_KEY = "city_key";
    public static final String CITY_DESC = "city_desc";

    /**
     * Column names of the airports table; IATA_CODE is declared UNIQUE there.
     */
    public static final String IATA_CODE = "iata";
    public static final String FLAG_IS_NEAREST = "flag";
    public static final String AIRPORT_NAME = "airport_name";
    public static final String CITY_NAME = "city_name";
    public static final String CITY_CODE = "city_code";
    public static final String COUNTRY_NAME = "country_name";
    public static final String COUNTRY_CODE = "country_code";

    /**
     * onUpgrade drops exactly these tables before calling onCreate. A table created in onCreate
     * but missing here would survive, its create statement would then throw, and the catch in
     * onCreate would skip every statement after it.
     */
    private static final String[] ALL_TABLES = new String[] { READLIST_TABLE, BOOKMARK_TABLE, SCHEDULE_TABLE,
            WEATHER_SEARCHED_CITY_TABLE, AIR_PORTS_TABLE };

    /**
     * An integer primary key is SQLite's rowid alias, so the id the caller passes becomes the row
     * key and a second insert with the same id is refused. Every column is not null.
     */
    private static final String BOOKMARK = "create table " + BOOKMARK_TABLE + "( " + KEY_ID
            + " integer primary key ,  " + KEY_TYPE + " text not null"
            + ", " + KEY_ICON + " INTEGER not null"
            + "," + KEY_TITLE + " text not null"
            + ", " + KEY_CONTENT + " text not null"
            + ", " + ITEM_POSITION + " INTEGER not null"
            + "," + KEY_JSON_OBJECT + " text not null"
            + "," + KEY_CATEGORY + " text not null);";

    /**
     * Same column layout as BOOKMARK, so the read-list methods map rows to BookmarkData with the
     * same indexes.
     */
    private static final String READLIST = "create table " + READLIST_TABLE + "( " + KEY_ID
            + " integer primary key ,  " + KEY_TYPE + " text not null"
            + ", " + KEY_ICON + " INTEGER not null"
            + "," + KEY_TITLE + " text not null"
            + ", " + KEY_CONTENT + " text not null"
            + ", " + ITEM_POSITION + " INTEGER not null"
            + "," + KEY_JSON_OBJECT + " text not null"
            + "," + KEY_CATEGORY + " text not null);";
    /**
     * Adds schedule_date as the ninth column (index 8). getAllScheduleData reads SELECT * by
     * position, so the column order here must match the indexes used there.
     */
    private static final String SCHEDULE = "create table " + SCHEDULE_TABLE + "( " + KEY_ID
            + " integer primary key ,  " + KEY_TYPE + " text not null"
            + ", " + KEY_ICON + " INTEGER not null"
            + "," + KEY_TITLE + " text not null"
            + ", " + KEY_CONTENT + " text not null"
            + ", " + ITEM_POSITION + " INTEGER not null"
            + "," + KEY_JSON_OBJECT + " text not null"
            + "," + KEY_CATEGORY + " text not null"
            + "," + KEY_SCHEDULE_DATE + " text not null);";

    /**
     * Because CITY_KEY is UNIQUE, adding a key that is already stored makes insert return -1
     * instead of adding a second row.
     */
    private static final String CITY_CREATE = "CREATE TABLE " + WEATHER_SEARCHED_CITY_TABLE
            + "("
            + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + CITY_KEY + " TEXT NOT NULL UNIQUE, "
            + CITY_DESC + " TEXT NOT NULL);";

    /**
     * Airport rows are keyed by a unique IATA code, and FLAG_IS_NEAREST is an integer column; no
     * method in this class writes to this table.
     */
    private static final String AIRPORTS_CREATE = "CREATE TABLE " + AIR_PORTS_TABLE + "("
            + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + IATA_CODE + " TEXT NOT NULL UNIQUE, "
            + FLAG_IS_NEAREST + " INTEGER NOT NULL, "
            + AIRPORT_NAME + " TEXT NOT NULL, "
            + CITY_NAME + " TEXT NOT NULL, "
            + CITY_CODE + " TEXT NOT NULL, "
            + COUNTRY_NAME + " TEXT NOT NULL, "
            + COUNTRY_CODE + " TEXT NOT NULL);";

    /**
     * Appended after a column name to form the ORDER BY text passed to query.
     */
    private static final String asc_sort_order = "ASC";
    private static final String desc_sort_order = "DESC";

    /**
     * The single helper created by init. It stays null until then, and open dereferences it, so
     * init must run before any other call.
     */
    private static DataBaseHelper DBHelper = null;

    /**
     * Holds no instance state; an instance is needed only to call getItemRecord or
     * getMaxColumnData.
     */
    protected DBAdapter() {
    }

    public static void init(Context context) {
        // Only the first call creates the helper; later calls, even with another Context, leave it
        // unchanged.
        if (DBHelper == null) {
            Log.i(LOG_TAG, context.toString());
            DBHelper = new DataBaseHelper(context);
        }
    }

    /**
     * Serializes getting the handle. getWritableDatabase runs onCreate or onUpgrade the first time
     * it is called, so schema work happens inside the first data call, not in init.
     */
    private static synchronized SQLiteDatabase open() throws SQLException {
        return DBHelper.getWritableDatabase();
    }

    /**
     * ContentValues binds every value as a parameter, so text is stored as typed (it's stays
     * it's). A null input yields an empty string, so the not null columns still accept it.
     */
    private static String emptyIfNull(String inputString) {
        String outputString = "";
        if (inputString != null) {
            outputString = inputString;
        }
        return outputString;
    }

    /**
     * Decides when the schema is built or rebuilt by comparing the stored version with
     * DATABASE_VERSION.
     */
    private static class DataBaseHelper extends SQLiteOpenHelper {

        public DataBaseHelper(Context context) {
            // A null cursor factory selects the default cursor; the version argument decides
            // whether onCreate or onUpgrade runs.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            if (DEBUG)
                Log.i(LOG_TAG, "new create");
            // The five statements run in order inside one try. A failure stops the rest and is
            // only logged, and tables created before it remain.
            try {
                db.execSQL(BOOKMARK);
                db.execSQL(READLIST);
                db.execSQL(SCHEDULE);
                db.execSQL(CITY_CREATE);
                db.execSQL(AIRPORTS_CREATE);
            } catch (Exception exception) {
                if (DEBUG)
                    Log.i(LOG_TAG, "Exception onCreate() exception");
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(LOG_TAG, "Upgrading database from version" + oldVersion + "to" + newVersion + "...");
            // IF EXISTS keeps the loop going when a table is absent from the old schema.
            for (String name : ALL_TABLES) {
                db.execSQL("DROP TABLE IF EXISTS " + name);
            }
            // Recreates every table empty with the current definitions.
            onCreate(db);
        }
    }

    /* For Bookmark Data */

    public static void addBookmarkData(BookmarkData cardData) {
        // The card is flattened into text and integer values for a single insert.
        SQLiteDatabase db = open();

        // Numbers go through the same step as text and pass unchanged, e.g. 42 stays "42".
        String key_id = emptyIfNull(String.valueOf(cardData.getId()));
        String card_type = emptyIfNull(String.valueOf(cardData.getType()));
        int icon = cardData.getIcon();
        String title = emptyIfNull(cardData.getTitle());
        String card_content = emptyIfNull(cardData.getTextContent());
        String item_position = emptyIfNull(String.valueOf(cardData.getItemPosition()));
        String json_object = emptyIfNull(cardData.getJsonObject());
        String category = emptyIfNull(cardData.getCategory());

        // The id and position go in as text such as "42". The integer primary key and INTEGER
        // column affinity store them as the integer 42, so later getLong and getInt reads and
        // numeric lookups by id match.
        ContentValues cVal = new ContentValues();
        cVal.put(KEY_ID, key_id);
        cVal.put(KEY_TYPE, card_type);
        cVal.put(KEY_ICON, icon);
        cVal.put(KEY_TITLE, title);
        cVal.put(KEY_CONTENT, card_content);
        cVal.put(ITEM_POSITION, item_position);
        cVal.put(KEY_JSON_OBJECT, json_object);
        cVal.put(KEY_CATEGORY, category);
        // insert reports a refused row, such as a duplicate id, by returning -1 rather than
        // throwing; this method does not use that value.
        db.insert(BOOKMARK_TABLE, null, cVal);
        db.close();
    }

    public static int updateBookmarkData(BookmarkData cardData) {
        // Rewrites every column except the id in the row whose id equals cardData.getId(). It
        // returns the number of rows changed: 1 when the id exists, 0 when it does not. Values are
        // put as typed, without emptyIfNull.
        SQLiteDatabase db = open();
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, cardData.getType());
        values.put(KEY_ICON, cardData.getIcon());
        values.put(KEY_TITLE, cardData.getTitle());
        values.put(KEY_CONTENT, cardData.getTextContent());
        values.put(ITEM_POSITION, cardData.getItemPosition());
        values.put(KEY_JSON_OBJECT, cardData.getJsonObject());
        values.put(KEY_CATEGORY, cardData.getCategory());
        // updating row
        return db.update(BOOKMARK_TABLE, values, KEY_ID + " = ?",
                new String[] { String.valueOf(cardData.getId()) });
    }

    public static BookmarkData getBookmarkData(int key_id) {
        // Looks up one row by id. The getter indexes 0 to 7 follow the order of the projection
        // listed in the query, and the BookmarkData constructor receives them in that same order.
        SQLiteDatabase db = open();

        Cursor cursor = db.query(BOOKMARK_TABLE, new String[] {
                KEY_ID, KEY_TYPE, KEY_ICON, KEY_TITLE, KEY_CONTENT, ITEM_POSITION, KEY_JSON_OBJECT, KEY_CATEGORY }, KEY_ID
                + "=?",
                new String[] { String.valueOf(key_id) }, null, null, null, null);
        BookmarkData card_model = null;
        if (cursor != null) {
            cursor.moveToFirst();

            card_model = new BookmarkData(cursor.getLong(0), cursor.getInt(1),
                    cursor.getInt(2), cursor.getString(3), cursor.getString(4),
                    cursor.getInt(5), cursor.getString(6),cursor.getString(7));
            cursor.close();
        }
        db.close();
        return card_model;
    }

    public static List<BookmarkData> getAllBookmarkData() {
        // Returns every bookmark sorted by item_position descending, so stored positions 1, 5 and
        // 3 come back as 5, 3, 1. An empty table gives an empty list because moveToFirst returns
        // false.
        List<BookmarkData> bookmarkCardList = new ArrayList<BookmarkData>();

        SQLiteDatabase db = open();

        Cursor cursor = db.query(BOOKMARK_TABLE, new String[] {
                KEY_ID, KEY_TYPE, KEY_ICON, KEY_TITLE, KEY_CONTENT, ITEM_POSITION, KEY_JSON_OBJECT, KEY_CATEGORY },
                null, null, null, null,
                ITEM_POSITION + " " + desc_sort_order);

        if (cursor.moveToFirst()) {
            do {
                BookmarkData card = new BookmarkData();
                card.setId(cursor.getLong(0));
                card.setType(cursor.getInt(1));
                card.setIcon(cursor.getInt(2));
                card.setTitle(cursor.getString(3));
                card.setTextContent(cursor.getString(4));
                card.setItemPosition(cursor.getInt(5));
                card.setJsonObject(cursor.getString(6));
                card.setCategory(cursor.getString(7));
                bookmarkCardList.add(card);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return bookmarkCardList;
    }

    public static void deleteBookmarkData(long id) {
        // Deletes the row with this id; an id with no row changes nothing.
        SQLiteDatabase db = open();

        db.delete(BOOKMARK_TABLE, KEY_ID + " = ?", new String[] { String.valueOf(id) });
        db.close();
    }

    public static void deleteAllBookmarkCards() {
        // Removes every row but keeps the table and its schema.
        SQLiteDatabase db = open();
        db.execSQL("delete from " + BOOKMARK_TABLE);
        db.close();
    }

    public static int getBookmarkDataCount() {
        // Counts by loading every row and reading getCount, so the cost grows with the table size.
        SQLiteDatabase db = open();
        String countQuery = "SELECT  * FROM " + BOOKMARK_TABLE;
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        db.close();
        cursor.close();
        // return count
        return count;
    }

    public static boolean isBookmarked(long id) {
        SQLiteDatabase db = open();
        // The id is a long, so only digits and a minus sign can enter the SQL text. The method
        // returns true when at least one row has that id.
        String selectQuery = "Select * from " + BOOKMARK_TABLE + " where " + KEY_ID + "=" + String.valueOf(id);
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() <= 0) {
            db.close();
            cursor.close();
            return false;
        } else {
            db.close();
            cursor.close();
            return true;
        }
    }

    /* For Readlist Data */

    public static void addReadListData(BookmarkData cardData) {
        // Same steps as addBookmarkData, but against READLIST_TABLE. A card can be held in both
        // tables under the same id, and each copy is kept on its own.
        SQLiteDatabase db = open();

        String key_id = emptyIfNull(String.valueOf(cardData.getId()));
        String card_type = emptyIfNull(String.valueOf(cardData.getType()));
        int icon = cardData.getIcon();
        String title = emptyIfNull(cardData.getTitle());
        String card_content = emptyIfNull(cardData.getTextContent());
        String item_position = emptyIfNull(String.valueOf(cardData.getItemPosition()));
        String json_object = emptyIfNull(cardData.getJsonObject());
        String category = emptyIfNull(cardData.getCategory());

        ContentValues cVal = new ContentValues();
        cVal.put(KEY_ID, key_id);
        cVal.put(KEY_TYPE, card_type);
        cVal.put(KEY_ICON, icon);
        cVal.put(KEY_TITLE, title);
        cVal.put(KEY_CONTENT, card_content);
        cVal.put(ITEM_POSITION, item_position);
        cVal.put(KEY_JSON_OBJECT, json_object);
        cVal.put(KEY_CATEGORY, category);
        db.insert(READLIST_TABLE, null, cVal);
        db.close();
    }

    public static int updateReadListData(BookmarkData cardData) {
        // Read-list counterpart of updateBookmarkData; it returns the number of rows changed, 0
        // when the id is absent.
        SQLiteDatabase db = open();
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, cardData.getType());
        values.put(KEY_ICON, cardData.getIcon());
        values.put(KEY_TITLE, cardData.getTitle());
        values.put(KEY_CONTENT, cardData.getTextContent());
        values.put(ITEM_POSITION, cardData.getItemPosition());
        values.put(KEY_JSON_OBJECT, cardData.getJsonObject());
        values.put(KEY_CATEGORY, cardData.getCategory());
        // updating row
        return db.update(READLIST_TABLE, values, KEY_ID + " = ?",
                new String[] { String.valueOf(cardData.getId()) });
    }

    public static BookmarkData getReadListData(int key_id) {
        // Mirrors getBookmarkData on the read-list table, with the same projection order and
        // indexes.
        SQLiteDatabase db = open();

        Cursor cursor = db.query(READLIST_TABLE, new String[] {
                KEY_ID, KEY_TYPE, KEY_ICON, KEY_TITLE, KEY_CONTENT, ITEM_POSITION, KEY_JSON_OBJECT, KEY_CATEGORY }, KEY_ID
                + "=?",
                new String[] { String.valueOf(key_id) }, null, null, null, null);
        BookmarkData card_model = null;
        if (cursor != null) {
            cursor.moveToFirst();

            card_model = new BookmarkData(cursor.getLong(0), cursor.getInt(1),
                    cursor.getInt(2), cursor.getString(3), cursor.getString(4),
                    cursor.getInt(5), cursor.getString(6),cursor.getString(7));
            cursor.close();
        }
        db.close();
        return card_model;
    }

    public static List<BookmarkData> getAllReadListData() {
        // Sorted by item_position descending like the bookmark list; it reuses BookmarkData
        // because the layouts match.
        List<BookmarkData> bookmarkCardList = new ArrayList<BookmarkData>();

        SQLiteDatabase db = open();

        Cursor cursor = db.query(READLIST_TABLE, new String[] {
                KEY_ID, KEY_TYPE, KEY_ICON, KEY_TITLE, KEY_CONTENT, ITEM_POSITION, KEY_JSON_OBJECT, KEY_CATEGORY },
                null, null, null, null,
                ITEM_POSITION + " " + desc_sort_order);

        if (cursor.moveToFirst()) {
            do {
                BookmarkData card = new BookmarkData();
                card.setId(cursor.getLong(0));
                card.setType(cursor.getInt(1));
                card.setIcon(cursor.getInt(2));
                card.setTitle(cursor.getString(3));
                card.setTextContent(cursor.getString(4));
                card.setItemPosition(cursor.getInt(5));
                card.setJsonObject(cursor.getString(6));
                card.setCategory(cursor.getString(7));
                bookmarkCardList.add(card);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return bookmarkCardList;
    }

    public static void deleteReadListData(long id) {
        // Deletes the read-list row with this id; bookmarks with the same id are untouched.
        SQLiteDatabase db = open();

        db.delete(READLIST_TABLE, KEY_ID + " = ?", new String[] { String.valueOf(id) });
        db.close();
    }

    public static void deleteAllReadListCards() {
        // Empties the read-list table only.
        SQLiteDatabase db = open();
        db.execSQL("delete from " + READLIST_TABLE);
        db.close();
    }

    public static int getReadListDataCount() {
        // Counts read-list rows by loading them all.
        SQLiteDatabase db = open();
        String countQuery = "SELECT  * FROM " + READLIST_TABLE;
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        db.close();
        cursor.close();
        // return count
        return count;
    }

    public static boolean isReadListed(long id) {
        // Returns true when a read-list row has this numeric id.
        SQLiteDatabase db = open();
        String selectQuery = "Select * from " + READLIST_TABLE + " where " + KEY_ID + "=" + String.valueOf(id);
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() <= 0) {
            db.close();
            cursor.close();
            return false;
        } else {
            db.close();
            cursor.close();
            return true;
        }
    }

    /* For Schedule Data */

    public static long addScheduleData(ScheduleData cardData) {
        // Same mapping as the bookmark add, plus the schedule date, which is taken from
        // getCreationDate.
        SQLiteDatabase db = open();

        String key_id = emptyIfNull(String.valueOf(cardData.getId()));
        String card_type = emptyIfNull(String.valueOf(cardData.getType()));
        int icon = cardData.getIcon();
        String title = emptyIfNull(cardData.getTitle());
        String card_content = emptyIfNull(cardData.getTextContent());
        String item_position = emptyIfNull(String.valueOf(cardData.getItemPosition()));
        String json_object = emptyIfNull(cardData.getJsonObject());
        String category = emptyIfNull(cardData.getCategory());
        String dueDate = emptyIfNull(cardData.getCreationDate());

        ContentValues cVal = new ContentValues();
        cVal.put(KEY_ID, key_id);
        cVal.put(KEY_TYPE, card_type);
        cVal.put(KEY_ICON, icon);
        cVal.put(KEY_TITLE, title);
        cVal.put(KEY_CONTENT, card_content);
        cVal.put(ITEM_POSITION, item_position);
        cVal.put(KEY_JSON_OBJECT, json_object);
        cVal.put(KEY_CATEGORY, category);
        cVal.put(KEY_SCHEDULE_DATE, dueDate);
        // On success the returned rowid equals the stored id, because the id column is the rowid
        // alias; a refused insert gives -1.
        long rowid = db.insert(SCHEDULE_TABLE, null, cVal);
        db.close();
        return rowid;
    }

    public static int updateScheduleData(ScheduleData cardData) {
        // Also rewrites schedule_date from getCreationDate, and returns the number of rows
        // changed.
        SQLiteDatabase db = open();
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, cardData.getType());
        values.put(KEY_ICON, cardData.getIcon());
        values.put(KEY_TITLE, cardData.getTitle());
        values.put(KEY_CONTENT, cardData.getTextContent());
        values.put(ITEM_POSITION, cardData.getItemPosition());
        values.put(KEY_JSON_OBJECT, cardData.getJsonObject());
        values.put(KEY_CATEGORY, cardData.getCategory());
        values.put(KEY_SCHEDULE_DATE, cardData.getCreationDate());

        return db.update(SCHEDULE_TABLE, values, KEY_ID + " = ?",
                new String[] { String.valueOf(cardData.getId()) });
    }

    public static ScheduleData getScheduleData(long id) {
        SQLiteDatabase db = open();
        Cursor c = db.query(SCHEDULE_TABLE, new String[] {
                KEY_ID, KEY_TYPE, KEY_ICON, KEY_TITLE, KEY_CONTENT, ITEM_POSITION, KEY_JSON_OBJECT, KEY_CATEGORY, KEY_SCHEDULE_DATE }, KEY_ID
                + "=?", new String[] { String.valueOf(id) }, null, null, null, null);
        ScheduleData card_model = null;
        // When no row matches, the cursor is closed and null is returned.
        if (c != null) {
            c.moveToFirst();
            if (c.getCount() == 0) {
                c.close();
                return card_model;
            }
            card_model = new ScheduleData(c.getLong(0), c.getInt(1),
                    c.getInt(2), c.getString(3), c.getString(4),
                    c.getInt(5), c.getString(6), c.getString(7),
                    c.getString(8));
        }
        if (c != null)
            c.close();
        db.close();
        return card_model;
    }

    public static List<ScheduleData> getAllScheduleData() {
        List<ScheduleData> scheduleCardList = new ArrayList<ScheduleData>();
        // SELECT * returns columns in table order, which matches indexes 0 to 8 below only because
        // SCHEDULE declares them in that order. There is no ORDER BY, so the row order is whatever
        // SQLite yields.
        String selectQuery = "SELECT  * FROM " + SCHEDULE_TABLE;
        SQLiteDatabase db = open();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ScheduleData card = new ScheduleData();
                card.setId(cursor.getLong(0));
                card.setType(cursor.getInt(1));
                card.setIcon(cursor.getInt(2));
                card.setTitle(cursor.getString(3));
                card.setTextContent(cursor.getString(4));
                card.setItemPosition(cursor.getInt(5));
                card.setJsonObject(cursor.getString(6));
                card.setCategory(cursor.getString(7));
                card.setCreationDate(cursor.getString(8));
                scheduleCardList.add(card);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return scheduleCardList;
    }

    public static List<ScheduleData> getScheduleDataByDate(String date) {
        List<ScheduleData> scheduleCardList = new ArrayList<ScheduleData>();
        // Rows come from getItemRecordsByDate, so only entries whose schedule_date equals date
        // exactly as text are returned, ordered by item_position ascending.
        Cursor cursor = getItemRecordsByDate(date);
        if (cursor.moveToFirst()) {
            do {
                ScheduleData card = new ScheduleData();
                card.setId(cursor.getLong(0));
                card.setType(cursor.getInt(1));
                card.setIcon(cursor.getInt(2));
                card.setTitle(cursor.getString(3));
                card.setTextContent(cursor.getString(4));
                card.setItemPosition(cursor.getInt(5));
                card.setJsonObject(cursor.getString(6));
                card.setCategory(cursor.getString(7));
                card.setCreationDate(cursor.getString(8));
                scheduleCardList.add(card);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return scheduleCardList;
    }

    public static void deleteScheduleData(ScheduleData scheduleCardData) {
        SQLiteDatabase db = open();

        // Only the card's id is used; its other fields do not affect which row is deleted.
        db.delete(SCHEDULE_TABLE, KEY_ID + " = ?", new String[] { String.valueOf(scheduleCardData.getId()) });
        db.close();
    }

    public static boolean deleteItemRecord(long rowId) {
        SQLiteDatabase db = open();
        // Returns true when at least one schedule row with this id was removed.
        return db.delete(SCHEDULE_TABLE, KEY_ID + "=" + rowId, null) > 0;
    }

    public static void deleteAllScheduleCards() {
        // Empties the schedule table only.
        SQLiteDatabase db = open();
        db.execSQL("delete from " + SCHEDULE_TABLE);
        db.close();
    }

    public static int getScheduleDataCount() {
        // Counts schedule rows by loading them all.
        SQLiteDatabase db = open();
        String countQuery = "SELECT  * FROM " + SCHEDULE_TABLE;
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        db.close();
        cursor.close();
        // return count
        return count;
    }

    /**
     * Returns an open cursor over all schedule rows, sorted by item_position ascending; the caller
     * owns it and must close it.
     */
    public static Cursor getAllItemRecords() {
        SQLiteDatabase db = open();
        return db.query(SCHEDULE_TABLE, new String[] { KEY_ID, KEY_TYPE, KEY_ICON, KEY_TITLE, KEY_CONTENT, ITEM_POSITION, KEY_JSON_OBJECT, KEY_CATEGORY,
                KEY_SCHEDULE_DATE }, null, null, null, null, ITEM_POSITION + " " + asc_sort_order);
    }


    /**
     * The date is bound as a parameter and matched exactly as text; the caller owns and closes the
     * returned cursor.
     */
    public static Cursor getItemRecordsByDate(String date) {
        SQLiteDatabase db = open();
        return db.query(SCHEDULE_TABLE, new String[] { KEY_ID, KEY_TYPE, KEY_ICON, KEY_TITLE, KEY_CONTENT, ITEM_POSITION, KEY_JSON_OBJECT, KEY_CATEGORY,
                KEY_SCHEDULE_DATE }, KEY_SCHEDULE_DATE + "=?", new String[] { date }, null, null, ITEM_POSITION
                + " " + asc_sort_order, null);
    }


    /**
     * Returns one row per schedule entry holding only its date, sorted ascending by text
     * comparison. There is no DISTINCT, so a date shared by several entries repeats.
     */
    public static Cursor getAllBookMarkDates() {
        SQLiteDatabase db = open();
        return db.query(SCHEDULE_TABLE, new String[] { KEY_SCHEDULE_DATE }, null, null, null, null, KEY_SCHEDULE_DATE
                + " " + asc_sort_order);
    }

    /**
     * Runs a distinct query for one id and moves the cursor to its first row, so the caller can
     * read columns straight away. When nothing matches, the cursor is empty and moveToFirst
     * returns false.
     */
    public Cursor getItemRecord(long rowId) throws SQLException {

        SQLiteDatabase db = open();

        Cursor mCursor =
                db.query(true, SCHEDULE_TABLE, new String[] { KEY_ID, KEY_TYPE, KEY_ICON, KEY_TITLE, KEY_CONTENT, ITEM_POSITION, KEY_JSON_OBJECT, KEY_CATEGORY,
                        KEY_SCHEDULE_DATE },
                        KEY_ID + "=" + rowId, null,
                        null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;

    }

    /**
     * Writes only item_position of the given row and returns true when a row changed; for example,
     * (7, 2) sets position 2 on row 7.
     */
    public static boolean updateItemPosition(long rowId,  Integer position) {
        SQLiteDatabase db = open();
        ContentValues ItemArgs = new ContentValues();
        ItemArgs.put(ITEM_POSITION, position);

        return db.update(SCHEDULE_TABLE, ItemArgs, KEY_ID + "=" + rowId, null) > 0;
    }

    /**
     * MAX always yields one row. On an empty table its NULL is read as 0, so an empty table and a
     * largest position of 0 give the same result; the long is cast to int.
     */
    public int getMaxColumnData() {

        SQLiteDatabase db = open();
        String sqlString = "SELECT MAX(" + ITEM_POSITION + ") FROM " + SCHEDULE_TABLE;
        SQLiteStatement statement = db.compileStatement(sqlString);
        int maxPosition = (int) statement.simpleQueryForLong();
        statement.close();
        return maxPosition;
    }

    /* Weather City Data */

    public static int getCityDataCount() {

        // Counts stored cities by loading them all.
        SQLiteDatabase db = open();
        String countQuery = "SELECT  * FROM " + WEATHER_SEARCHED_CITY_TABLE;
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        db.close();
        cursor.close();
        return count;
    }

    public static void addCityData(String citystr) {
        SQLiteDatabase db = open();

        // The input must have the form "key:desc": "k1:Some Town" stores key "k1" and description
        // "Some Town". Text after a second colon is dropped ("a:b:c" stores "b"), and input with
        // no colon has no element 1, so the access throws.
        String[] str = citystr.split(":");
        String city_key = emptyIfNull(str[0]);
        String city_desc = emptyIfNull(str[1]);
        ContentValues cVal = new ContentValues();
        cVal.put(CITY_KEY, city_key);
        cVal.put(CITY_DESC, city_desc);
        db.insert(WEATHER_SEARCHED_CITY_TABLE, null, cVal);
        db.close();
    }

    public static List<String> getAllCities() {
        List<String> cityList = new ArrayList<String>();

        String selectQuery = "SELECT  * FROM " + WEATHER_SEARCHED_CITY_TABLE;
        SQLiteDatabase db = open();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                // Each row becomes "id:key:desc"; id 3, key "k1" and description "Some Town" give
                // "3:k1:Some Town". The id comes first, so the string has one more field than the
                // input to addCityData.
                String str = cursor.getInt(0) + ":" + cursor.getString(1) + ":" + cursor.getString(2);
                cityList.add(str);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return cityList;
    }

    /* Airports Data */

    public static int getAirportDataCount() {
        // Counts airport rows by loading them all; the count stays 0 unless rows are written
        // outside this class.
        SQLiteDatabase db = open();
        String countQuery = "SELECT  * FROM " + AIR_PORTS_TABLE;
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        db.close();
        cursor.close();
        // return count
        return count;
    }
}
