/*
 * Keeps the app's SQLite store of chores, their dated schedule entries, a product catalogue and
 * shopping-list items behind one shared helper obtained from getInstance. Chores and shopping
 * lists share the chores table and are told apart by is_shopping. A shopping list's chore id is
 * reused as chore_id for its schedule row and as list_id for its shop_prod rows. Scheduling writes
 * seven dated rows per chore and flips the chore's scheduled flag through switchChore, while
 * reschedule and removeFromSchedule keep the schedule table in step as chores are done or changed.
 * Dates are epoch milliseconds throughout.
 */
package net.melsalix.chores;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

//database
public class DatabaseHelper extends SQLiteOpenHelper {
    //database information
    private static final String DATABASE_NAME = "chores.db";
    /**
     * Passed to SQLiteOpenHelper, which compares it with the version stored in the file to decide
     * whether onCreate or onUpgrade runs when the database is opened.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_CHORES = "chores";

    /**
     * Shared instance handed out by getInstance; it is built with the first Context passed in and
     * reused for every later call.
     */
    private static DatabaseHelper instance = null;
    private static final String TABLE_SCHEDULE = "schedule";
    private static final String TABLE_PRODUCTS = "products";
    private static final String TABLE_SHOP_PROD = "shop_prod";


    // common fields
    private static final String ID_COLUMN = "_id";
    /**
     * Column in schedule that holds a chores._id; one chore can own many schedule rows.
     */
    private static final String CHORE_ID = "chore_id";
    private static final String PROD_ID = "prod_id";
    /**
     * Holds the chores._id of the shopping-list chore that owns the item, as written by
     * saveShopList and matched by getProducts and shoppingCompleted.
     */
    private static final String SHOPLIST_ID = "list_id";
    /**
     * Due time in epoch milliseconds; getTotalChores divides it by 1000 before handing it to
     * strftime.
     */
    private static final String DATE_TO_COMPLETE = "complete_date";
    /**
     * 0 for an item not yet ticked off; saveShopProd and saveShopList both write 0.
     */
    private static final String IS_DONE = "is_done";

    //fields for repeat chores table
    private static final String NAME_COLUMN = "name";
    private static final String NOTES_COLUMN = "notes";
    /**
     * 1 marks a row that is a shopping list rather than a chore; getAllChores keeps only 0 and
     * getScheduledLists only 1.
     */
    private static final String IS_SHOPPING = "is_shopping";
    /**
     * Interval in days for addChoreToSchedule, which multiplies it by one day in milliseconds.
     */
    private static final String REPEAT = "repeat";
    /**
     * 1 after addChoreToSchedule and 0 after removeFromSchedule; both write it through
     * switchChore.
     */
    private static final String SCHEDULED = "scheduled";
    private static final String COLOR = "color";

    //chores database creating
    private static final String CREATE_CHORES_TABLE = "CREATE TABLE " +
            TABLE_CHORES + "(" + ID_COLUMN + " INTEGER PRIMARY KEY, " +
            NAME_COLUMN + " TEXT, " +
            NOTES_COLUMN + " TEXT, " +
            REPEAT + " INTEGER, " +
            IS_SHOPPING + " INTEGER, " +
            SCHEDULED + " INTEGER, " +
            COLOR + " TEXT)";

    //chore shedule database creating
    private static final String CREATE_SCHEDULE_TABLE = "CREATE TABLE " +
            TABLE_SCHEDULE +
            "(" + ID_COLUMN + " INTEGER PRIMARY KEY, " +
            CHORE_ID + " INTEGER, " +
            DATE_TO_COMPLETE + " LONG)";

    //product table
    private static final String CREATE_PRODUCT_TABLE = "CREATE TABLE " +
            TABLE_PRODUCTS + "(" + ID_COLUMN + " INTEGER PRIMARY KEY, " +
            NAME_COLUMN + " TEXT UNIQUE)";

    //shopping lists table
    private static final String CREATE_SHOP_PROD_TABLE = "CREATE TABLE " +
            TABLE_SHOP_PROD + "(" + ID_COLUMN + " INTEGER PRIMARY KEY, " +
            PROD_ID + " INTEGER, " +
            SHOPLIST_ID + " INTEGER, " +
            IS_DONE + " INTEGER)";


    //singleton
    public static synchronized  DatabaseHelper getInstance(Context context) {
        // The null check runs inside the synchronized method, so concurrent first calls cannot
        // build two helpers; Context arguments on later calls are ignored.
        if (instance == null){
            instance = new DatabaseHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
        return instance;
    }
    //constructor
    private DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // Private, so getInstance is the only way to obtain a helper.
        super(context, name, factory, version);
    }

    /**
     * SQLiteOpenHelper runs this when the database is first created, and deleteAllTables calls it
     * again after its drops. The tables declare no foreign keys, so creation order does not
     * matter.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //create new tables
        db.execSQL(CREATE_CHORES_TABLE);
        db.execSQL(CREATE_SCHEDULE_TABLE);
        db.execSQL(CREATE_PRODUCT_TABLE);
        db.execSQL(CREATE_SHOP_PROD_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    //drop tables
    public void deleteAllTables(){
        // Drops all four tables and rebuilds them empty through onCreate, so the schema survives
        // but every chore, schedule row, product and list item is gone.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHORES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCHEDULE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRODUCTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_PROD);
        onCreate(db);
    }

    /**
     * Takes a table name, not a value. It is placed into the statement as given, so it must name
     * an existing table such as chores or products.
     */
    public void removeAllData(String table){
        SQLiteDatabase db = this.getWritableDatabase();
        // Only the rows go; the table stays for later queries.
        db.execSQL("DELETE FROM " + table);
    }

    //save new chores to database
    public void saveNewChore(String name, String notes, int repeat, String row_color){
        // New rows start as ordinary chores (is_shopping 0) and unscheduled (scheduled 0), and
        // SQLite assigns _id. insertOrThrow raises SQLException on failure instead of returning
        // -1.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(NAME_COLUMN, name);
        values.put(NOTES_COLUMN, notes);
        values.put(REPEAT, repeat);
        values.put(IS_SHOPPING, 0);
        values.put(SCHEDULED, 0);
        values.put(COLOR, row_color);
        db.insertOrThrow(TABLE_CHORES, null, values);
    }

    //get chores from database
    public ArrayList getAllChores(){
        ArrayList<Chore> allChores = new ArrayList<>();
        //query string
        SQLiteDatabase db = this.getReadableDatabase();
        // Shopping lists live in the same table, so is_shopping=0 keeps them out of the chore
        // list.
        String query = "SELECT * FROM "
                               + TABLE_CHORES
                               + " WHERE " + IS_SHOPPING + "=0";
        Cursor cursor = db.rawQuery(query, null);
        // moveToFirst is false on an empty result, which skips the do-while and returns an empty
        // list.
        if (cursor.moveToFirst()){
            do{
                // With SELECT *, the indexes follow the column order of CREATE_CHORES_TABLE: _id,
                // name, notes, repeat, is_shopping, scheduled, color. Adding or reordering columns
                // would shift them.
                allChores.add(new Chore(cursor.getInt(0),
                                                cursor.getString(1),
                                                cursor.getString(2),
                                                cursor.getInt(3),
                                                cursor.getInt(4),
                                                cursor.getInt(5),
                                                cursor.getString(6)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return allChores;
    }

    //change switch status in chores table
    public void switchChore(int id, SQLiteDatabase db, int value){
        // Uses the caller's open database instead of opening one, so addChoreToSchedule and
        // removeFromSchedule flip the flag on the handle they already hold.
        ContentValues values = new ContentValues();
        values.put(SCHEDULED, value);
        db.update(TABLE_CHORES, values, ID_COLUMN + "=" + id, null);
    }

    //delete chore from database
    public void deleteChore(int id){
        // Deletes only the chores row. Schedule rows for the id are cleared by removeFromSchedule,
        // which also resets scheduled.
        SQLiteDatabase db = this.getWritableDatabase();
        //delete from chores
        db.delete(TABLE_CHORES, ID_COLUMN + "=" + id, null);
    }

    /**
     * Returns a mixed-type list ordered id, name, notes, repeat, is_shopping, color. Column 5
     * (scheduled) is skipped, so color sits at index 5. An unknown id gives an empty list.
     */
    public ArrayList getChoreById(int id){
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList choreInfo = new ArrayList();
        String query = "SELECT * FROM " + TABLE_CHORES + " WHERE " + ID_COLUMN  + "=" + id;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()){
            choreInfo.add(cursor.getInt(0));
            choreInfo.add(cursor.getString(1));
            choreInfo.add(cursor.getString(2));
            choreInfo.add(cursor.getInt(3));
            choreInfo.add(cursor.getInt(4));
            choreInfo.add(cursor.getString(6));
        }
        cursor.close();
        return choreInfo;
    }

    //update chores info
    public void choreUpdate(int id, String name, String notes, int repeat, int oldRepeat, String row_color, long date) {
        // Writes name, notes, repeat and color, and leaves is_shopping and scheduled as they were.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        //put all values into ContentValues
        values.put(NAME_COLUMN, name);
        values.put(NOTES_COLUMN, notes);
        values.put(REPEAT, repeat);
        values.put(COLOR, row_color);
        db.update(TABLE_CHORES, values, ID_COLUMN + "=" + id, null);
        //if repeat field was changed
        //delete chore from schedule, set scheduled=0
        //add chore to schedule, set scheduled=1
        if (repeat != oldRepeat){
            // Removal must run first. removeFromSchedule deletes every schedule row for the id, so
            // running it after addChoreToSchedule would wipe the new rows. Together they replace
            // the old dates with seven new ones starting at date, and scheduled ends at 1 even if
            // the chore had been off.
            removeFromSchedule(id);
            addChoreToSchedule(id, date, repeat);
        }
    }

    //add chore to schedule
    public void addChoreToSchedule(int id, long date, int repeat){
        // Inserts seven rows at date, date + repeat days, and so on. For repeat 2 the rows fall 0,
        // 2, 4, 6, 8, 10 and 12 days after date.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        long tempDate = date;
        for (int i = 1; i <= 7; i++) {
            // The same ContentValues is reused; each put replaces the previous pair under that
            // key, so every insert carries only this pass's values.
            values.put(CHORE_ID, id);
            values.put(DATE_TO_COMPLETE, tempDate);
            // 1000L makes the product a long. One day is 86,400,000 ms, and in int arithmetic
            // repeat 25 would already pass 2,147,483,647. The values were put before this step, so
            // the first row gets date itself.
            tempDate = tempDate + 1000L*60*60*24*repeat; //date is milliseconds
            try {
                // A constraint failure drops only that one row; the loop goes on and the chore is
                // still flagged as scheduled.
                db.insertOrThrow(TABLE_SCHEDULE, null, values);
            } catch (SQLiteConstraintException e) {
            }
        }
        switchChore(id, db, 1);
    }

    //get all scheduled chores
    public ArrayList getMySchedule(){
        // Pairs each schedule row with its chore, earliest due first. Shopping lists are included,
        // since no is_shopping filter is applied.
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT "+ TABLE_SCHEDULE +"." + ID_COLUMN + " AS sch_id, "
                + TABLE_SCHEDULE + "." + CHORE_ID + " AS ch_id, "
                + TABLE_SCHEDULE + "." + DATE_TO_COMPLETE + " AS dueDate, "
                + TABLE_CHORES + "." + NAME_COLUMN + " AS chore_name, "
                + TABLE_CHORES + "." + NOTES_COLUMN + " AS chore_note, "
                + TABLE_CHORES + "." + REPEAT + " AS chore_repeat, "
                + TABLE_CHORES + "." + IS_SHOPPING + " AS isShopping, "
                + TABLE_CHORES + "." + COLOR + " AS color FROM "
                + TABLE_SCHEDULE + " INNER JOIN " + TABLE_CHORES
                + " ON " + TABLE_SCHEDULE + "." + CHORE_ID + " = "
                + TABLE_CHORES + "." + ID_COLUMN
                + " ORDER BY " + TABLE_SCHEDULE + "."  + DATE_TO_COMPLETE + " ASC";
        Cursor cursor = db.rawQuery(query, null);
        ArrayList<Chore> tempSchedule = new ArrayList<>();
        if (cursor.moveToFirst()){
            do{
                // The aliases are not read back; Chore receives the values by position, in SELECT
                // order, 0 through 7.
                tempSchedule.add(new Chore(cursor.getInt(0), cursor.getInt(1), cursor.getLong(2), cursor.getString(3), cursor.getString(4), cursor.getInt(5), cursor.getInt(6), cursor.getString(7)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tempSchedule;
    }

    //remove chore from schedule
    public void removeFromSchedule(int id){
        // Collects the schedule ids and closes the cursor before deleting, so no rows are removed
        // while the cursor is still reading the table.
        SQLiteDatabase db = this.getWritableDatabase();
        String getIds = "SELECT " + ID_COLUMN + " FROM " + TABLE_SCHEDULE + " WHERE " + CHORE_ID + "=" + id ;
        Cursor cursor = db.rawQuery(getIds, null);
        ArrayList<Integer> ids = new ArrayList<>();
        if (cursor.moveToFirst()){
            do{
                ids.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (ids.size() > 0){
            for (int i = 0; i < ids.size(); i++) {
                db.execSQL("DELETE FROM " + TABLE_SCHEDULE + " WHERE " + ID_COLUMN + "=" + String.valueOf(ids.get(i)));
            }
        }
        // Runs even when the chore had no schedule rows, so scheduled always ends at 0.
        switchChore(id, db, 0);
    }

    //remove from schedule
    public void removeSingleSchedule(int sId){
        // Deletes one schedule entry by its own _id, not by chore id, and leaves the chore's
        // scheduled flag unchanged.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SCHEDULE, ID_COLUMN + "=" + String.valueOf(sId), null);
    }

    //rescheduling complete chore
    public void reschedule(int cId, int sId, long repeat){ //cId = chore id, sId = schedule id,
        // Moves one occurrence forward: the new row's date is the date on the chore's highest
        // schedule _id plus repeat. repeat is added straight to a millisecond value, so callers
        // pass milliseconds; seven days is 604,800,000.
        SQLiteDatabase db = this.getWritableDatabase();
        //get last scheduled
        String q = "SELECT " + DATE_TO_COMPLETE + " FROM " + TABLE_SCHEDULE + " WHERE " + ID_COLUMN + "=(SELECT Max(" + ID_COLUMN + ") FROM " + TABLE_SCHEDULE + " WHERE " + CHORE_ID + "=" + cId + ")";
        // The highest _id is the newest insert. That is also the latest date, because
        // addChoreToSchedule inserts dates in rising order and this method appends after the last
        // one.
        Cursor cursor = db.rawQuery(q, null);
        // Requires cId to have at least one schedule row when called; the first row is read
        // directly.
        cursor.moveToFirst();
        long tempDate = cursor.getLong(0);
        tempDate = tempDate + repeat;
        cursor.close();
        //append a new task
        ContentValues values = new ContentValues();
        values.put(CHORE_ID, cId);
        values.put(DATE_TO_COMPLETE, tempDate);
        // Inserting before deleting means that if sId is itself the newest row, its date has
        // already been read, and the row count stays the same: last date L and repeat 604,800,000
        // give a new row at L + 604,800,000, then sId goes.
        db.insertOrThrow(TABLE_SCHEDULE, null, values);
        //delete task from schedule for rescheduling
        db.delete(TABLE_SCHEDULE, ID_COLUMN + "=" + String.valueOf(sId), null);
    }

    //get all scheduled shopping lists
    public ArrayList<Chore> getScheduledLists(){
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Chore> temp = new ArrayList<>();
        // Only rows with is_shopping=1, earliest first; notes is NULL for lists saved through
        // saveShopList.
        String query = "SELECT "
                + TABLE_SCHEDULE + "." + DATE_TO_COMPLETE + " AS date, "
                + TABLE_CHORES + "." + NAME_COLUMN + " AS name, "
                + TABLE_CHORES + "." + NOTES_COLUMN + " AS notes, "
                + TABLE_SCHEDULE + "." + CHORE_ID + " AS ch_id "
                + "FROM " + TABLE_SCHEDULE + " INNER JOIN " + TABLE_CHORES
                + " ON " + TABLE_SCHEDULE + "." + CHORE_ID + "=" + TABLE_CHORES + "." + ID_COLUMN
                + " WHERE " + TABLE_CHORES + "." + IS_SHOPPING + "=1"
                + " ORDER BY " + TABLE_SCHEDULE + "." + DATE_TO_COMPLETE + " ASC";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()){
            do{
                // The constructor takes chore id, name, notes and date, so the columns are read in
                // the order 3, 1, 2, 0 rather than SELECT order.
                temp.add(new Chore(cursor.getInt(3), cursor.getString(1), cursor.getString(2), cursor.getLong(0)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return temp;
    }

    //remove shopping lists from schedule
    public void shoppingCompleted(int cId){ //cId = chore id
        //remove from schedule
        SQLiteDatabase db = this.getWritableDatabase();
        // A list is removed everywhere by its chore id: its schedule rows, its chores row and its
        // shop_prod items, which carry the same id as list_id. Entries in products stay for reuse.
        db.execSQL("DELETE FROM " + TABLE_SCHEDULE + " WHERE " + CHORE_ID + "=" + cId);
        //remove from chores
        db.execSQL("DELETE FROM " + TABLE_CHORES + " WHERE " + ID_COLUMN + "=" + cId);
        //remove from shopping lists
        db.execSQL("DELETE FROM " + TABLE_SHOP_PROD + " WHERE " + SHOPLIST_ID + "=" + cId);
    }

    //save new product to database products table, insert if not exist and return 0, else return -1
    public int saveProduct(String name){
        // Relies on the UNIQUE constraint on products.name. A duplicate name makes insertOrThrow
        // throw SQLiteConstraintException, so saving "milk" twice returns 0, then -1.
        SQLiteDatabase db = this.getWritableDatabase();
        int result = 0;
        ContentValues values = new ContentValues();
        values.put(NAME_COLUMN, name);
        try {
            db.insertOrThrow(TABLE_PRODUCTS, null, values);
        } catch (SQLiteConstraintException e) {
            result = -1;
        }
        return result;
    }

    //get all products from database products table and store in arrayList of String
    public ArrayList getAllProducts(){
        // Starts the list with a blank entry, so product names begin at index 1 and an empty table
        // still gives a list of size 1. Names come from column 1 of SELECT * and follow no ORDER
        // BY.
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> temp = new ArrayList<>();
        temp.add("");
        String query = "SELECT * FROM " + TABLE_PRODUCTS;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()){
            do {
                temp.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return temp;
    }

    //save new products for shopping
    public void saveShopProd(int sId, int pId){
        // Adds one item, not yet done, to list sId with product pId; both ids are stored as given.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SHOPLIST_ID, sId);
        values.put(PROD_ID, pId);
        values.put(IS_DONE, 0);
        db.insertOrThrow(TABLE_SHOP_PROD, null, values);
    }

    //save shopping list
    public void saveShopList(String name, long date, ArrayList<String> items){
        // Creates the list as a chore with is_shopping 1 and a fixed color, leaving notes, repeat
        // and scheduled NULL. Its new row id ties together one schedule row at date and every item
        // row.
        SQLiteDatabase db = this.getWritableDatabase();
        //create new shopping chore
        ContentValues values = new ContentValues();
        values.put(NAME_COLUMN, name);
        values.put(IS_SHOPPING, 1);
        values.put(COLOR, "#e0f7fa");
        // insertOrThrow returns the new rowid, which becomes chore_id and list_id below.
        long id = db.insertOrThrow(TABLE_CHORES, null, values);
        //insert into schedule
        ContentValues scheduleValues = new ContentValues();
        scheduleValues.put(CHORE_ID, id);
        scheduleValues.put(DATE_TO_COMPLETE, date);
        db.insertOrThrow(TABLE_SCHEDULE, null, scheduleValues);
        //add items
        for (int i = 0; i < items.size(); i++) {
            // The product id is looked up by name inside the INSERT, with the name bound as a ?
            // argument. If the name is not in products, the subquery gives NULL and getProducts,
            // which joins on prod_id, never returns that item. Repeated names give repeated rows.
            db.execSQL("INSERT INTO " + TABLE_SHOP_PROD
                               + " (" + SHOPLIST_ID + ", " + PROD_ID + ", " + IS_DONE + ") "
                               + "VALUES (" + id + ", (SELECT " + ID_COLUMN + " FROM " + TABLE_PRODUCTS
                               + " WHERE " + NAME_COLUMN + "=?), 0)", new Object[]{items.get(i)});
        }
    }

    //get products included into the shopping list
    public ArrayList<String> getProducts(int id){
        // Returns one product name per shop_prod row of list id, in no set order; an unknown id
        // gives an empty list.
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> temp = new ArrayList<>();
        String query = "SELECT " + TABLE_PRODUCTS + "." + NAME_COLUMN + " AS name FROM "
                + TABLE_PRODUCTS + " INNER JOIN " + TABLE_SHOP_PROD
                + " ON " + TABLE_SHOP_PROD + "." + PROD_ID + "=" + TABLE_PRODUCTS + "." + ID_COLUMN
                + " WHERE " + TABLE_SHOP_PROD + "." + SHOPLIST_ID + "=" + id;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()){
            do {
                temp.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return temp;
    }

    //get names of chores due today or past due
    public ArrayList<String> getTotalChores(String type, long date){
        // Returns one name per matching schedule row, so a chore due twice on one day counts
        // twice. Only "today" and "past" are given a comparison sign.
        ArrayList<String> temp = new ArrayList<>();
        String sign = null;
        //define sign for db select, today's due: '=', pastDue: '<'
        if (type.equals("today")){
            sign = "=";
        } else if (type.equals("past")){
            sign = "<";
        }
        //get chores
        SQLiteDatabase db = this.getReadableDatabase();
        // Dividing by 1000 gives the seconds 'unixepoch' expects; 'localtime' makes the day change
        // at local midnight. Zero-padded YYYY-MM-DD strings order correctly with '<'.
        // Shopping lists are counted too, since there is no is_shopping filter.
        String query = "SELECT " + TABLE_SCHEDULE + "." + ID_COLUMN + " AS sId, "
                + TABLE_CHORES + "." + NAME_COLUMN + " AS name FROM " + TABLE_CHORES
                + " INNER JOIN " + TABLE_SCHEDULE
                + " ON " + TABLE_CHORES + "." + ID_COLUMN + " = " + TABLE_SCHEDULE + "." + CHORE_ID
                + " WHERE strftime('%Y-%m-%d', " + TABLE_SCHEDULE + "." + DATE_TO_COMPLETE + "/1000, 'unixepoch', 'localtime') "
                + sign +" strftime('%Y-%m-%d'," + date + "/1000, 'unixepoch', 'localtime')";
        // date is joined into the SQL as a number and divided by 1000 in SQLite integer
        // arithmetic, so 90,061,500 ms becomes 90,061 s. With '=', any time on the same local day
        // matches, not only the same instant.
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()){
            do {
                // Column 0 (sId) is selected, but only the name in column 1 is kept.
                temp.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return temp;
    }
}
