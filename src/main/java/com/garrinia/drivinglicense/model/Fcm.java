/*
 * Keeps message rows, a title and a text each, in the fcm table and reads them back, with each
 * database method asking DatabaseHelper for the shared database on every call. save leaves _id to
 * the table's AUTOINCREMENT and does not copy the new id back. So an Fcm built in memory keeps id
 * 0, and only objects returned by all or find carry the id that remove needs.
 */
package com.garrinia.drivinglicense.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garrinia.drivinglicense.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class Fcm {

    private static final String TAG = "Fcm";

    private int mId;
    private String mTitle;
    private String mMessage;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    /**
     * Returns the generated row id, or -1 when the insert fails.
     */
    public long save(Context context) {

        SQLiteDatabase database = DatabaseHelper.getInstance(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.FcmTable.Cols.TITLE, getTitle());
        values.put(DatabaseHelper.FcmTable.Cols.MESSAGE, getMessage());
        return database.insert(DatabaseHelper.FcmTable.TABLE_NAME, null, values);

    }

    /**
     * AUTOINCREMENT ids only grow, so descending _id order puts the most recently saved row first.
     * An empty table gives an empty list.
     */
    public static List<Fcm> all(Context context) {

        SQLiteDatabase database = DatabaseHelper.getInstance(context).getReadableDatabase();
        List<Fcm> fcms = new ArrayList<>();

        String query = "SELECT * FROM " + DatabaseHelper.FcmTable.TABLE_NAME + " ORDER BY " + DatabaseHelper.FcmTable.Cols.ID + " DESC";
        Cursor cursor = database.rawQuery(query, null);

        // moveToFirst is false on an empty cursor; otherwise the do-while reads the current row
        // before each moveToNext.
        if(cursor.moveToFirst()) {
            do {
                Fcm fcm = new Fcm();
                fcm.setId(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.FcmTable.Cols.ID)));
                fcm.setTitle(cursor.getString(cursor.getColumnIndex(DatabaseHelper.FcmTable.Cols.TITLE)));
                fcm.setMessage(cursor.getString(cursor.getColumnIndex(DatabaseHelper.FcmTable.Cols.MESSAGE)));

                fcms.add(fcm);
            } while(cursor.moveToNext());
        }
        cursor.close();

        return fcms;

    }


    /**
     * Returns null when no row has this id; the int is written straight into the SQL text.
     */
    public static Fcm find(Context context, int id) {

        Fcm fcm = null;
        SQLiteDatabase database = DatabaseHelper.getInstance(context).getReadableDatabase();

        String query = "SELECT * FROM " + DatabaseHelper.FcmTable.TABLE_NAME + " WHERE " + DatabaseHelper.FcmTable.Cols.ID + " = " + id;
        Cursor cursor = database.rawQuery(query, null);

        if(cursor.moveToFirst()) {
            fcm = new Fcm();
            fcm.setId(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.FcmTable.Cols.ID)));
            fcm.setTitle(cursor.getString(cursor.getColumnIndex(DatabaseHelper.FcmTable.Cols.TITLE)));
            fcm.setMessage(cursor.getString(cursor.getColumnIndex(DatabaseHelper.FcmTable.Cols.MESSAGE)));
        }
        cursor.close();

        return fcm;
    }

    /**
     * Deletes the row matching getId(); with the default id 0 nothing matches, because
     * AUTOINCREMENT ids start at 1.
     */
    public void remove(Context context) {

        SQLiteDatabase database = DatabaseHelper.getInstance(context).getWritableDatabase();
        database.delete(DatabaseHelper.FcmTable.TABLE_NAME, DatabaseHelper.FcmTable.Cols.ID + " = ?", new String[] {String.valueOf(getId())});

    }

    /**
     * A null where clause deletes every row; AUTOINCREMENT still does not reuse ids that were
     * handed out before.
     */
    public static void removeAll(Context context) {

        SQLiteDatabase database = DatabaseHelper.getInstance(context).getWritableDatabase();
        database.delete(DatabaseHelper.FcmTable.TABLE_NAME, null, null);

    }

    @Override
    public String toString() {
        return "Fcm{" +
                "mMessage='" + mMessage + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mId=" + mId +
                '}';
    }
}
