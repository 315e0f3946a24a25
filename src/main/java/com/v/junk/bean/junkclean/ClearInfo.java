package com.v.junk.bean.junkclean;

// One app whose background processes a clean stopped, and the memory they held in bytes.
public class ClearInfo {
    private final String packageName;
    private final long size;

    public ClearInfo(String packageName, long size) {
        this.packageName = packageName;
        this.size = size;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getSize() {
        return size;
    }
}
