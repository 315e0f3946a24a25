package dl.boost;

import android.content.Context;

import dl.memory.MemoryCleaner;
import dl.timer.TimeUtil;

// Phone boost: frees memory now and marks the time, so the memory notification waits its interval.
public final class BoostHelper {

    private BoostHelper() {
    }

    public static void start(Context context) {
        TimeUtil.markTime(2);
        MemoryCleaner.create(context).start();
    }
}
