/*
 * Opens the notification database through one helper shared across the process and creates its
 * single table on first use. The record DAO is built on this helper, and every caller of
 * getRecordDao shares it.
 */
package com.d.database.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.d.database.dao.NotificationRecordDao;

// The app's database of recorded notifications.
public class ExpressDatabase extends SQLiteOpenHelper {
    private static final String NAME = "express.db";
    private static final int VERSION = 1;
    private static ExpressDatabase instance;

    private final NotificationRecordDao recordDao = new NotificationRecordDao(this);

    private ExpressDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    public static synchronized ExpressDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the long-lived instance does not hold on to the
            // activity that asked first.
            instance = new ExpressDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public NotificationRecordDao getRecordDao() {
        return recordDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; the column names must match those
        // NotificationRecordDao reads and writes.
        db.execSQL("CREATE TABLE " + NotificationRecordDao.TABLE + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "package_name TEXT, "
                + "title TEXT, "
                + "content TEXT, "
                + "post_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
