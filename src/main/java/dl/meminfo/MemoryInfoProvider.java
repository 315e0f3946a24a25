/*
 * Uses one shared instance to sum the byte sizes of the app's internal, external and code cache
 * directories, walking each tree recursively.
 */
package dl.meminfo;

import android.content.Context;

import com.v.junk.JunkInitializer;

import java.io.File;

// Size of the cache files the app can reach (its own caches).
public final class MemoryInfoProvider {
    private static final MemoryInfoProvider instance = new MemoryInfoProvider();

    private MemoryInfoProvider() {
    }

    public static MemoryInfoProvider getInstance() {
        return instance;
    }

    public long getCacheBytes() {
        Context context = JunkInitializer.getContext();
        // getExternalCacheDir can be null when shared storage is unavailable, and sizeOf counts
        // that as 0.
        return sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir()) + sizeOf(context.getCodeCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0L;
        // Null for a missing or unreadable directory, which then adds nothing; directory entries
        // themselves add no bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
