package dl.dbthreads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

// Thread choices for database queries.
public final class DbThreads {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Executor MAIN_THREAD = MAIN::post;

    private DbThreads() {
    }

    /** Runs work on the main thread. */
    public static Executor mainThread() {
        return MAIN_THREAD;
    }
}
