/*
 * Maps one row of the api_response table: a response body, an HTTP code and a status string stored
 * under a caller-chosen _id. Each database method gets the shared DatabaseHelper instance and acts
 * on the single row whose _id matches. save only inserts, so a caller that may meet an existing id
 * uses find to choose between update and save, or deletes before saving, as ResultClient does.
 */
package com.garrinia.drivinglicense.api.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garrinia.drivinglicense.database.DatabaseHelper;

public class ApiResponse {

    private static final String TAG = "ApiResponse";

    /**
     * Written to _id by save and used as the key by update and delete, so it must be set before
     * any of them is called.
     */
    private int mId;
    private String mBody;
    private int mCode;
    /**
     * ResultClient stores COMPLETED or FAILED here.
     */
    private String mStatus;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the insert, for example when a row with
     * this _id already exists.
     */
    public long save(Context context) {

        SQLiteDatabase database = DatabaseHelper.getInstance(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.ApiResponseTable.Cols.ID, getId());
        values.put(DatabaseHelper.ApiResponseTable.Cols.BODY, getBody());
        values.put(DatabaseHelper.ApiResponseTable.Cols.CODE, getCode());
        values.put(DatabaseHelper.ApiResponseTable.Cols.STATUS, getStatus());
        return database.insert(DatabaseHelper.ApiResponseTable.TABLE_NAME, null, values);

    }


    /**
     * Returns null when no row has this _id. The id column is read as text and parsed back to an
     * int.
     */
    public static ApiResponse find(Context context, int id) {

        ApiResponse apiResponse = null;
        SQLiteDatabase database = DatabaseHelper.getInstance(context).getReadableDatabase();

        String query = "SELECT * FROM api_response WHERE _id = " + id;
        Cursor cursor = database.rawQuery(query, null);

        if(cursor.moveToFirst()) {
            apiResponse = new ApiResponse();
            apiResponse.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ApiResponseTable.Cols.ID))));
            apiResponse.setBody(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ApiResponseTable.Cols.BODY)));
            apiResponse.setCode(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.ApiResponseTable.Cols.CODE)));
            apiResponse.setStatus(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ApiResponseTable.Cols.STATUS)));
        }
        cursor.close();

        return apiResponse;
    }


    /**
     * Overwrites all four columns of the row with this _id and returns how many rows changed. The
     * result is 0 when no such row exists, and in that case nothing is inserted.
     */
    public int update(Context context) {

        SQLiteDatabase database = DatabaseHelper.getInstance(context).getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.ApiResponseTable.Cols.ID, getId());
        values.put(DatabaseHelper.ApiResponseTable.Cols.BODY, getBody());
        values.put(DatabaseHelper.ApiResponseTable.Cols.CODE, getCode());
        values.put(DatabaseHelper.ApiResponseTable.Cols.STATUS, getStatus());
        return database.update(DatabaseHelper.ApiResponseTable.TABLE_NAME, values, "_id = ?", new String[] {String.valueOf(getId())});

    }


    /**
     * Deleting an id that has no row does nothing and raises no error.
     */
    public void delete(Context context) {

        SQLiteDatabase database = DatabaseHelper.getInstance(context).getReadableDatabase();
        database.delete(DatabaseHelper.ApiResponseTable.TABLE_NAME, "_id = ?", new String[] {String.valueOf(getId())});
    }


    @Override
    public String toString() {
        return "ApiResponse{" +
                "mId=" + mId +
                ", mBody='" + mBody + '\'' +
                ", mCode='" + mCode + '\'' +
                ", mStatus='" + mStatus + '\'' +
                '}';
    }
}
