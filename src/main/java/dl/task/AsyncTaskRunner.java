/*
 * Submits Callables to one cached thread pool, which starts threads as needed and reuses idle
 * ones. The returned Future gives the result or wraps the thrown exception.
 */
package dl.task;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

// Runs short jobs on a shared worker pool.
public final class AsyncTaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private AsyncTaskRunner() {
    }

    public static <T> Future<T> execute(Callable<T> task) {
        return EXECUTOR.submit(task);
    }
}
