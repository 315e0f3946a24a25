/*
 * Holds one row of the notification table: its row id, the posting app's package name, title,
 * content and post time. All are set by the constructor and read only through getters.
 */
package com.d.database.entity;

// A notification recorded from another app.
public class NotificationRecord {
    private long id;
    private String packageName;
    private String title;
    private String content;
    private long postTime;

    /**
     * The argument order matches the column order NotificationRecordDao reads.
     */
    public NotificationRecord(long id, String packageName, String title, String content, long postTime) {
        this.id = id;
        this.packageName = packageName;
        this.title = title;
        this.content = content;
        this.postTime = postTime;
    }

    public long getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getPostTime() {
        return postTime;
    }
}
