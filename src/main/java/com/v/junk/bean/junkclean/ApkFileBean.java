/*
 * Carries the details of an APK file found on storage and passes them between components as a
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so reordering or adding a field on one side only would shift every later read.
 */
package com.v.junk.bean.junkclean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

// An installation package found on storage (the icon stays in this process; it is not parcelled).
public class ApkFileBean implements Parcelable {
    private String name;
    private long size;
    /**
     * An unparcelled copy always has this set to null, since neither parcel method touches it.
     */
    private transient Drawable icon;
    private String path;
    private String packageName;
    private String versionName;
    private String modifiedTime;
    private boolean installed;
    private boolean expired;

    public ApkFileBean() {
    }

    protected ApkFileBean(Parcel in) {
        name = in.readString();
        size = in.readLong();
        path = in.readString();
        packageName = in.readString();
        versionName = in.readString();
        modifiedTime = in.readString();
        // Booleans travel as single bytes, and any nonzero byte reads back as true.
        installed = in.readByte() != 0;
        expired = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild beans, and arrays of beans,
     * from a Parcel.
     */
    public static final Creator<ApkFileBean> CREATOR = new Creator<ApkFileBean>() {
        @Override
        public ApkFileBean createFromParcel(Parcel in) {
            return new ApkFileBean(in);
        }

        @Override
        public ApkFileBean[] newArray(int size) {
            return new ApkFileBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeString(path);
        dest.writeString(packageName);
        dest.writeString(versionName);
        dest.writeString(modifiedTime);
        // Writes 1 or 0 so that the constructor's != 0 test restores the flag.
        dest.writeByte((byte) (installed ? 1 : 0));
        dest.writeByte((byte) (expired ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }
}
