/*
 * Holds one cached worker pool and a main-thread Handler used as an Executor, so a Stream passed
 * to switchThreads computes off the main thread and delivers its result on the main looper.
 */
package dl.threading;

import android.os.Handler;
import android.os.Looper;

import dl.stream.Stream;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadTransformers {
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Handler.post matches Executor.execute, so each delivery is queued to the main looper.
     */
    private static final Executor MAIN_THREAD = MAIN::post;

    private ThreadTransformers() {
    }

    /** Computes on a worker thread and delivers on the main thread. */
    public static <T> Stream<T> switchThreads(Stream<T> upstream) {
        return upstream.computeOn(WORKER).deliverOn(MAIN_THREAD);
    }
}
