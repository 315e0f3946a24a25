/*
 * Makes a NotificationInfo Parcelable and adds a sourceType field. writeToParcel writes the seven
 * inherited values and then sourceType, and the Parcel constructor reads them back in that same
 * order, so both sides must change together. EXTRA_KEY gives senders and readers one shared key
 * name.
 */
package com.zallaren.ui.componet.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallaren.lib.checker.bean.NotificationInfo;

// A notification's values as handed to the screen it opens.
public class NotificationUiInfo extends NotificationInfo implements Parcelable {
    public static final String EXTRA_KEY = "notification_ui_info";

    /**
     * The copying constructor leaves it at 0 until setSourceType is called; it is the only field
     * that can change after construction.
     */
    private int sourceType;

    public NotificationUiInfo(NotificationInfo info) {
        super(info.getPriority(), info.getTitle(), info.getContent(), info.getDescription(), info.getExtra(),
                info.getCount(), info.getKey());
    }

    // arguments are read left to right, in the order writeToParcel wrote them
    protected NotificationUiInfo(Parcel in) {
        super(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(),
                in.readString());
        // Read last, matching its last place in writeToParcel.
        sourceType = in.readInt();
    }

    /**
     * Parcelable needs this public static CREATOR field; unmarshalling finds it by that name.
     */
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
        dest.writeInt(getPriority());
        dest.writeString(getTitle());
        dest.writeString(getContent());
        dest.writeString(getDescription());
        dest.writeString(getExtra());
        dest.writeInt(getCount());
        dest.writeString(getKey());
        dest.writeInt(sourceType);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSourceType() {
        return sourceType;
    }
}
