/*
 * Configures and runs one database read: the reader runs on the readOn executor, then its result
 * or exception is handed to the deliverOn executor, which calls onResult and onComplete, or
 * onError. Both executors default to running inline, so a task without executors reads and
 * delivers on the calling thread before run returns. Setters return this for chaining, and
 * handlers are read at delivery time.
 */
package com.d.database.db;

import dl.rxfunctions.Action;
import dl.rxfunctions.Consumer;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

// One run of a database read: where to read, where to deliver, what to call on result, completion, error.
public class QueryTask<T> {
    private final Callable<T> reader;
    private Executor readOn = Runnable::run;
    private Executor deliverOn = Runnable::run;
    private Consumer<? super T> onResult;
    private Action onComplete;
    private Consumer<Throwable> onError;

    QueryTask(Callable<T> reader) {
        this.reader = reader;
    }

    /** Reads on the given thread. */
    public QueryTask<T> readOn(Executor executor) {
        this.readOn = executor;
        return this;
    }

    /** Delivers on the given thread. */
    public QueryTask<T> deliverOn(Executor executor) {
        this.deliverOn = executor;
        return this;
    }

    public QueryTask<T> onResult(Consumer<? super T> consumer) {
        this.onResult = consumer;
        return this;
    }

    public QueryTask<T> onComplete(Action action) {
        this.onComplete = action;
        return this;
    }

    public QueryTask<T> onError(Consumer<Throwable> consumer) {
        this.onError = consumer;
        return this;
    }

    /** Runs the read. */
    public void run() {
        readOn.execute(() -> {
            try {
                T result = reader.call();
                deliverOn.execute(() -> deliver(result));
            } catch (Exception e) {
                // A failing read reaches only onError; onResult and onComplete are not called.
                deliverOn.execute(() -> fail(e));
            }
        });
    }

    private void deliver(T result) {
        try {
            if (onResult != null) {
                onResult.accept(result);
            }
            if (onComplete != null) {
                onComplete.run();
            }
        } catch (Exception e) {
            // If onResult throws, onComplete is skipped and the exception goes to onError.
            fail(e);
        }
    }

    private void fail(Throwable error) {
        if (onError != null) {
            try {
                // An exception thrown by onError itself is swallowed, so no handler failure
                // reaches the executor.
                onError.accept(error);
            } catch (Exception ignored) {
            }
        }
    }
}
