/*
 * Runs posted jobs one at a time, in posting order, on a single background thread created by the
 * first init call.
 */
package com.d.dispatcher;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/** The app's worker thread for background jobs of the start. */
public class Dispatcher {

    private static final Dispatcher instance = new Dispatcher();

    private Handler handler;

    public static Dispatcher getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        if (handler != null) {
            return;
        }
        HandlerThread thread = new HandlerThread("dispatcher");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void post(Runnable job) {
        // handler is null until init has run, so init must come first.
        handler.post(job);
    }
}
