/*
 * Immutable record of an installation package: path, package name, size and modification time,
 * fixed at construction and Serializable. Equality and hashCode use only apkPath, so two records
 * for one path with different size or time count as one entry in a set or as one map key.
 */
package com.privitro.apk;

import java.io.Serializable;

// An installation package found on the device.
public class ApkInfo implements Serializable {

    private final String apkPath;
    private final String packageName;
    private final long size;
    private final long lastModified;

    public ApkInfo(String apkPath, String packageName, long size, long lastModified) {
        this.apkPath = apkPath;
        this.packageName = packageName;
        this.size = size;
        this.lastModified = lastModified;
    }

    public String getApkPath() {
        return apkPath;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getSize() {
        return size;
    }

    public long getLastModified() {
        return lastModified;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ApkInfo && apkPath != null && apkPath.equals(((ApkInfo) o).apkPath);
    }

    @Override
    public int hashCode() {
        return apkPath == null ? 0 : apkPath.hashCode();
    }
}
