/*
 * Walks the external storage root depth-first and collects every file whose name ends in .apk in
 * any letter case. Each one becomes a FileScanItem holding its absolute path and length.
 */
package dl.junkscan;

import android.content.Context;
import android.os.Environment;

import com.v.junk.JunkScanner;

import dl.junkmodel.JunkGroup;
import dl.scan.FileScanItem;
import dl.scan.ScanItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Finds the installation packages (.apk files) on shared storage: one group, one item per file.
public class ApkJunkScanner extends JunkScanner {
    public ApkJunkScanner(Context context) {
    }

    @Override
    protected List<JunkGroup> scan() {
        List<ScanItem> items = new ArrayList<>();
        for (File apk : findApkFiles(Environment.getExternalStorageDirectory())) {
            items.add(new FileScanItem(Collections.singletonList(apk.getAbsolutePath()), apk.length()));
        }
        List<JunkGroup> groups = new ArrayList<>();
        // One group is returned even when nothing was found, and it then has no items.
        groups.add(new JunkGroup(items));
        return groups;
    }

    /** Every .apk file under root. */
    public static List<File> findApkFiles(File root) {
        List<File> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private static void collect(File dir, List<File> found) {
        File[] children = dir.listFiles();
        // listFiles gives null for unreadable paths and for non-directories, and those are
        // skipped.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, found);
            } else if (child.getName().toLowerCase().endsWith(".apk")) {
                found.add(child);
            }
        }
    }
}
