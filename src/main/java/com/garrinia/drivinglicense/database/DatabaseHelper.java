/*
 * Opens the app's SQLite file through one process-wide SQLiteOpenHelper and defines its two
 * tables, api_response and fcm, with column names as constants that the model classes use.
 * getInstance creates the helper lazily under the class lock and keeps the application context, so
 * any context can be passed in. A schema upgrade drops both tables and recreates them, so every
 * stored row is lost when DATABASE_VERSION rises.
 */
package com.garrinia.drivinglicense.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "DatabaseHelper";
    private static final String DATABASE_NAME = "driving_license.db";
    /**
     * Raising this makes the next open run onUpgrade, which empties both tables.
     */
    private static final int DATABASE_VERSION = 2;

    private static DatabaseHelper sInstance;

    public static synchronized DatabaseHelper getInstance(Context context) {

        if(sInstance == null) {
            // The application context is held so that the static instance does not keep a caller's
            // Activity or Service alive.
            sInstance = new DatabaseHelper(context.getApplicationContext());
        }

        return sInstance;

    }


    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DatabaseHelper.ApiResponseTable.SQL_CREATE);
        db.execSQL(DatabaseHelper.FcmTable.SQL_CREATE);
    }

    /**
     * oldVersion and newVersion are ignored: every upgrade drops and recreates both tables the
     * same way.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(DatabaseHelper.ApiResponseTable.SQL_DROP);
        db.execSQL(DatabaseHelper.FcmTable.SQL_DROP);
        onCreate(db);
    }


    /**
     * Closes the one shared connection that every model class uses; a later getReadableDatabase or
     * getWritableDatabase call opens it again.
     */
    @Override
    public void close() {
        SQLiteDatabase database = this.getReadableDatabase();
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    public static class ApiResponseTable {
        public static final String TABLE_NAME = "api_response";
        /**
         * ApiResponse.save always supplies _id, so rows here carry the caller's id rather than a
         * generated one.
         */
        public static final String SQL_CREATE = "CREATE TABLE " +TABLE_NAME+ "(" +
                ApiResponseTable.Cols.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                ApiResponseTable.Cols.BODY + " TEXT, " +
                ApiResponseTable.Cols.CODE + " INTEGER, " +
                ApiResponseTable.Cols.STATUS + " TEXT " +
                ")";
        public static final String SQL_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

        public static final class Cols {
            public static final String ID = "_id";
            public static final String BODY = "body";
            public static final String CODE = "code";
            public static final String STATUS = "status";
        }
    }


    public static class FcmTable {
        public static final String TABLE_NAME = "fcm";
        public static final String SQL_CREATE = "CREATE TABLE " +TABLE_NAME+ "(" +
                FcmTable.Cols.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                FcmTable.Cols.TITLE + " TEXT, " +
                FcmTable.Cols.MESSAGE + " TEXT " +
                ")";
        public static final String SQL_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

        public static final class Cols {
            public static final String ID = "_id";
            public static final String TITLE = "title";
            public static final String MESSAGE = "message";
        }
    }

}
