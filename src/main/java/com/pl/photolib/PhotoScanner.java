/*
 * Walks the external storage tree on a new thread for each scan call. It reports each picture
 * larger than a size limit to the listener as it is found, and the full list at the end. All
 * callbacks run on that worker thread.
 */
package com.pl.photolib;

import android.content.Context;
import android.os.Environment;

import dl.listener.ScanListener;
import dl.model.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Finds the pictures on shared storage that are larger than a size limit.
public class PhotoScanner {
    private static final String[] PICTURE_ENDINGS = {".jpg", ".jpeg", ".png", ".webp"};

    public PhotoScanner(Context context) {
    }

    /** Scans on a worker thread; the listener hears each picture over limitBytes and the end. */
    public void scan(long limitBytes, ScanListener listener) {
        new Thread(() -> {
            listener.onScanStart();
            List<FileItem> found = new ArrayList<>();
            collect(Environment.getExternalStorageDirectory(), limitBytes, found, listener);
            listener.onScanFinished(found);
        }, "photo-scan").start();
    }

    private static void collect(File dir, long limitBytes, List<FileItem> found, ScanListener listener) {
        File[] children = dir.listFiles();
        // listFiles gives null for a path it cannot list, and that path is skipped rather than
        // ending the scan.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, limitBytes, found, listener);
            } else if (isPicture(child.getName()) && child.length() > limitBytes) {
                FileItem item = new FileItem(child.getName(), child.getAbsolutePath(), child.lastModified(),
                        child.lastModified(), null);
                item.setSize(child.length());
                found.add(item);
                listener.onItemFound(item);
            }
        }
    }

    private static boolean isPicture(String name) {
        // The name is lowercased first, so ".JPG" and ".Png" also match the endings.
        String lower = name.toLowerCase();
        for (String ending : PICTURE_ENDINGS) {
            if (lower.endsWith(ending)) {
                return true;
            }
        }
        return false;
    }
}
