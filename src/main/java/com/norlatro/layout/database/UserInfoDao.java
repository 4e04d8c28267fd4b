/*
 * Stores the accounts that logged in, with their access and refresh tokens and last login time, in
 * a SQLite table keyed by account. The SQLiteOpenHelper creates the table on first open.
 * saveUserInfo inserts or replaces a row, updateUserInfo changes only an existing one, and
 * findByAccount reads one back into a UserInfo.
 */
package com.norlatro.layout.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norlatro.layout.bean.UserInfo;

/**
 * The accounts that logged in on this device, with their tokens, in SQLite (one row per account).
 */
public class UserInfoDao {
    private static final String TABLE = "user_info";

    private final SQLiteOpenHelper helper;

    public UserInfoDao(Context context) {
        // Schema version 1. The application context keeps the helper from holding an activity.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "mixsdk_user.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Making account the primary key gives one row per account and lets
                // CONFLICT_REPLACE in saveUserInfo overwrite a row instead of failing.
                db.execSQL("CREATE TABLE " + TABLE + " (account TEXT PRIMARY KEY, access_token TEXT,"
                        + " refresh_token TEXT, last_login_time TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Inserts the account's row, replacing one already there.
     */
    public void saveUserInfo(UserInfo userInfo) {
        // On a clash, SQLite deletes the old row and inserts the new one, so all four columns come
        // from toValues.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, toValues(userInfo),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Updates the account's row; nothing happens when there is none.
     */
    public void updateUserInfo(UserInfo userInfo) {
        // The count of changed rows is ignored, so a missing account gives no sign.
        helper.getWritableDatabase().update(TABLE, toValues(userInfo), "account = ?",
                new String[]{userInfo.getAccount()});
    }

    /**
     * null when the account has no row.
     */
    public UserInfo findByAccount(String account) {
        // Passing null for the columns selects all of them.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, "account = ?",
                new String[]{account}, null, null, null);
        try {
            // An empty cursor, meaning the account is unknown, ends here. The finally block still
            // closes the cursor.
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserInfo userInfo = new UserInfo();
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from
            // the table.
            userInfo.setAccount(cursor.getString(cursor.getColumnIndexOrThrow("account")));
            userInfo.setAccessToken(cursor.getString(cursor.getColumnIndexOrThrow("access_token")));
            userInfo.setRefreshToken(cursor.getString(cursor.getColumnIndexOrThrow("refresh_token")));
            userInfo.setLastLoginTime(cursor.getString(cursor.getColumnIndexOrThrow("last_login_time")));
            return userInfo;
        } finally {
            cursor.close();
        }
    }

    /**
     * Closes any open database. A later call reopens it through the helper.
     */
    public void close() {
        helper.close();
    }

    /**
     * The keys must match the column names created in onCreate.
     */
    private static ContentValues toValues(UserInfo userInfo) {
        ContentValues values = new ContentValues();
        values.put("account", userInfo.getAccount());
        values.put("access_token", userInfo.getAccessToken());
        values.put("refresh_token", userInfo.getRefreshToken());
        values.put("last_login_time", userInfo.getLastLoginTime());
        return values;
    }
}
