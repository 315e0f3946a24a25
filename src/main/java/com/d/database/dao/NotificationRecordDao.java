/*
 * Stores and reads notification records in the notification_record table of the helper's database.
 * Each insert writes one row. Reads return every row, newest first, either at once or wrapped in a
 * Query that reads when it is run.
 */
package com.d.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.d.database.db.Query;
import com.d.database.entity.NotificationRecord;

import java.util.ArrayList;
import java.util.List;

public class NotificationRecordDao {
    public static final String TABLE = "notification_record";

    private final SQLiteOpenHelper helper;

    public NotificationRecordDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public long insert(String packageName, String title, String content, long postTime) {
        ContentValues values = new ContentValues();
        values.put("package_name", packageName);
        values.put("title", title);
        values.put("content", content);
        values.put("post_time", postTime);
        // Returns the new row id, or -1 if the insert failed.
        return helper.getWritableDatabase().insert(TABLE, null, values);
    }

    public List<NotificationRecord> getAll() {
        List<NotificationRecord> records = new ArrayList<>();
        // try-with-resources closes the cursor even if building a record throws; rows come sorted
        // by post_time, newest first.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE,
                new String[]{"id", "package_name", "title", "content", "post_time"},
                null, null, null, null, "post_time DESC")) {
            while (cursor.moveToNext()) {
                // Column indexes 0 to 4 follow the projection above, so reordering it means
                // changing these reads.
                records.add(new NotificationRecord(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getLong(4)));
            }
        }
        return records;
    }

    /** All records, read when the returned query is run. */
    public Query<List<NotificationRecord>> queryAll() {
        return new Query<>(this::getAll);
    }
}
