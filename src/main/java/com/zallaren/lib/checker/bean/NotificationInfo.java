/*
 * Immutable holder: the constructor sets all seven final fields, and each getter only returns one
 * of them.
 */
package com.zallaren.lib.checker.bean;

// One status notification: its priority (lower first), the values it shows and its key.
public class NotificationInfo {
    private final int priority;
    private final String title;
    private final String content;
    private final String description;
    private final String extra;
    private final int count;
    /**
     * No equals or hashCode is defined here, so two instances with the same key are still
     * different objects to collections.
     */
    private final String key;

    public NotificationInfo(int priority, String title, String content, String description, String extra,
                            int count, String key) {
        this.priority = priority;
        this.title = title;
        this.content = content;
        this.description = description;
        this.extra = extra;
        this.count = count;
        this.key = key;
    }

    public int getPriority() {
        return priority;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getExtra() {
        return extra;
    }

    public int getCount() {
        return count;
    }

    public String getKey() {
        return key;
    }
}
