package dl.o00OOOOo;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

// Thread choices for database queries.
public final class OooO00o {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Executor MAIN_THREAD = MAIN::post;

    private OooO00o() {
    }

    /** Runs work on the main thread. */
    public static Executor OooO0O0() {
        return MAIN_THREAD;
    }
}
