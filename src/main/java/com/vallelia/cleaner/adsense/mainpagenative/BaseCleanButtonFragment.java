/*
 * Runs a small state machine behind the clean button. A press in IDLE moves to SCANNING and runs
 * an ApkJunkScanner. Its result is posted to the main thread, where sizes are summed and file
 * paths kept, and the state becomes FOUND. A press in FOUND deletes those paths on a worker thread
 * and reports back on the main thread. Subclasses supply the layout and the visuals through the
 * abstract hooks, while the CleanStateListener hears when a scan starts and when a clean finishes.
 */
package com.vallelia.cleaner.adsense.mainpagenative;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.god.clean.speed.clear.R;
import com.v.junk.JunkScanner;

import dl.junkmodel.JunkGroup;
import dl.junkscan.ApkJunkScanner;
import dl.scan.FileScanItem;
import dl.scan.ScanItem;
import dl.timer.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// The home page's one-key clean button: the first press scans for junk and shows its size, the next press cleans it.
public abstract class BaseCleanButtonFragment extends Fragment {

    /** Told when a scan starts and when the junk has been cleaned (the home fragment recolours itself). */
    public interface CleanStateListener {
        void onScanStarted();

        void onCleanDone();
    }

    /**
     * state changes only in buttonClicked and in the callbacks posted to the main looper, so scan
     * and clean threads never write it directly.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_SCANNING = 1;
    private static final int STATE_FOUND = 2;
    private static final int STATE_CLEANING = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int state = STATE_IDLE;
    /**
     * Paths from the latest scan, read by cleanJunk; it is replaced rather than cleared, so a
     * clean already running keeps its own list.
     */
    private List<String> junkPaths = new ArrayList<>();
    private CleanStateListener cleanStateListener;

    protected abstract int getLayoutResID();

    protected abstract void showJunkSize(long junkSize);

    public abstract void setJunkSize(@Nullable CharSequence junkSize);

    public abstract void startScan();

    public abstract void finishScan();

    public void setCleanStateListener(CleanStateListener listener) {
        this.cleanStateListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResID(), container, false);
    }

    /** The clean button was pressed: scan when nothing is found yet, clean what the last scan found. */
    public void buttonClicked() {
        // Presses while SCANNING or CLEANING match neither branch and do nothing, so a second
        // press cannot start a parallel scan or clean.
        if (state == STATE_IDLE) {
            scanJunk();
        } else if (state == STATE_FOUND) {
            cleanJunk();
        }
    }

    private void scanJunk() {
        // Set before anything else, so a repeated press during startScan or the listener call is
        // already ignored.
        state = STATE_SCANNING;
        startScan();
        if (cleanStateListener != null) {
            cleanStateListener.onScanStarted();
        }
        JunkScanner scanner = new ApkJunkScanner(requireContext());
        scanner.setCallback(new JunkScanner.ScanCallback() {
            @Override
            public void onScanFinished(final List<JunkGroup> groupList) {
                // The callback thread is not assumed to be the main one, so the result is posted
                // to the main looper before state or views are touched.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onJunkFound(groupList);
                    }
                });
            }
        });
        scanner.start();
    }

    private void onJunkFound(List<JunkGroup> groupList) {
        List<String> paths = new ArrayList<>();
        long size = 0;
        // A null group list counts as no junk: size stays 0 and the button goes back to idle.
        if (groupList != null) {
            for (JunkGroup group : groupList) {
                for (ScanItem item : group.getItems()) {
                    size += item.getSize();
                    // Only FileScanItem entries give deletable paths; other items add to the size
                    // but no paths.
                    if (item instanceof FileScanItem) {
                        paths.addAll(((FileScanItem) item).getPaths());
                    }
                }
            }
        }
        junkPaths = paths;
        // If the fragment lost its view during the scan, the paths are kept, but state returns to
        // IDLE so a later press rescans instead of cleaning unseen results.
        if (!isAdded() || getView() == null) {
            state = STATE_IDLE;
            return;
        }
        finishScan();
        // Example: items of 2048 and 1024 bytes sum to 3072, so state becomes FOUND and
        // showJunkSize(3072) runs; a total of 0 goes straight to the cleaned state.
        if (size > 0) {
            state = STATE_FOUND;
            showJunkSize(size);
        } else {
            state = STATE_IDLE;
            setCleanCompleted(true);
        }
    }

    private void cleanJunk() {
        state = STATE_CLEANING;
        // Captured in a final local so the worker thread iterates this list even if junkPaths is
        // replaced meanwhile.
        final List<String> paths = junkPaths;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long cleaned = 0;
                for (String path : paths) {
                    File file = new File(path);
                    // The length is read before delete, because afterwards it would be 0; only
                    // successful deletes add to the total, so a missing or locked path adds
                    // nothing.
                    long length = file.length();
                    if (file.delete()) {
                        cleaned += length;
                    }
                }
                final long cleanedSize = cleaned;
                // Posted back so onJunkCleaned runs on the main thread, where the toast and the
                // state change are made.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onJunkCleaned(cleanedSize);
                    }
                });
            }
        }, "junk-clean").start();
    }

    private void onJunkCleaned(long cleanedSize) {
        TimeUtil.markTime(20);
        // State and paths reset even when the view is gone, so the button works again once the
        // fragment has a view.
        state = STATE_IDLE;
        junkPaths = new ArrayList<>();
        if (!isAdded() || getView() == null) {
            return;
        }
        String[] size = getSizeStr(cleanedSize);
        Toast.makeText(requireContext(), getString(R.string.ui_clean_done, size[0] + size[1]), Toast.LENGTH_SHORT).show();
        setCleanCompleted(true);
    }

    /** Shows (true) or leaves (false) the cleaned state. */
    public void setCleanCompleted(boolean showing) {
        // Only true reaches the listener, which in the home fragment fades the background back to
        // transparent.
        if (showing && cleanStateListener != null) {
            cleanStateListener.onCleanDone();
        }
    }

    /** The size as {number, unit}, e.g. {"1.5", "MB"}. */
    public String[] getSizeStr(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until below 1024 or at TB; e.g. 1,572,864 bytes becomes 1536 KB, then
        // 1.5 MB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Bytes print as a whole number, e.g. {"512", "B"}; larger units keep one decimal, and
        // Locale.US makes the separator always a dot.
        String number = unit == 0 ? String.valueOf(size) : String.format(java.util.Locale.US, "%.1f", value);
        return new String[]{number, units[unit]};
    }
}
