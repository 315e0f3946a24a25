package com.kk.keepalive;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the start's background work on one worker thread, in order. */
public class KeepAliveRunner {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static KeepAliveRunner with(Context context) {
        return new KeepAliveRunner();
    }

    public void run(Runnable task) {
        executor.execute(task);
    }
}
