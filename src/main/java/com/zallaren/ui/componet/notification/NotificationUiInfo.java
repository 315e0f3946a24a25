package com.zallaren.ui.componet.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallaren.lib.checker.bean.NotificationInfo;

// A notification's values as handed to the screen it opens.
public class NotificationUiInfo implements Parcelable {
    public static final String EXTRA_KEY = "notification_ui_info";

    private int priority;
    private String title;
    private String content;
    private String description;
    private String extra;
    private int count;
    private String key;
    private int sourceType;

    public NotificationUiInfo(NotificationInfo info) {
        priority = info.getPriority();
        title = info.getTitle();
        content = info.getContent();
        description = info.getDescription();
        extra = info.getExtra();
        count = info.getCount();
        key = info.getKey();
    }

    protected NotificationUiInfo(Parcel in) {
        priority = in.readInt();
        title = in.readString();
        content = in.readString();
        description = in.readString();
        extra = in.readString();
        count = in.readInt();
        key = in.readString();
        sourceType = in.readInt();
    }

    public static final Creator<NotificationUiInfo> CREATOR = new Creator<NotificationUiInfo>() {
        @Override
        public NotificationUiInfo createFromParcel(Parcel in) {
            return new NotificationUiInfo(in);
        }

        @Override
        public NotificationUiInfo[] newArray(int size) {
            return new NotificationUiInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(priority);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(description);
        dest.writeString(extra);
        dest.writeInt(count);
        dest.writeString(key);
        dest.writeInt(sourceType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSourceType() {
        return sourceType;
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
