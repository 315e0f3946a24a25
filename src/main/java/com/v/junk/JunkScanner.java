package com.v.junk;

import dl.junkmodel.JunkGroup;

import java.util.List;

// Scans for junk on a worker thread and hands the groups found to the callback.
public abstract class JunkScanner {

    public interface ScanCallback {
        void onScanFinished(List<JunkGroup> groupList);
    }

    private ScanCallback callback;

    public void setCallback(ScanCallback callback) {
        this.callback = callback;
    }

    protected abstract List<JunkGroup> scan();

    public void start() {
        new Thread(() -> {
            List<JunkGroup> groups = scan();
            if (callback != null) {
                callback.onScanFinished(groups);
            }
        }, "junk-scan").start();
    }
}
