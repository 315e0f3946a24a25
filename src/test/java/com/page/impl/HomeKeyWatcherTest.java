/*
 * Checks that HomeKeyWatcher hears a broadcast only between startWatching and stopWatching, by
 * counting onHomePressed calls for the same intent sent before and after stopping.
 */
package com.page.impl;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.vallelia.cleaner.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeKeyWatcherTest {

    /**
     * The broadcast the watcher listens for, built from the strings the code reads (hidden ones decode to themselves),
     * reaches the listener while watching and not after stopWatching.
     */
    @Test
    public void listenerHearsHomePressWhileWatching() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array, so the anonymous listener can increment the count.
        int[] presses = new int[1];
        HomeKeyWatcher watcher = new HomeKeyWatcher(app);
        watcher.setListener(new HomeKeyWatcher.HomeKeyListener() {
            @Override
            public void onHomePressed() {
                presses[0]++;
            }

            // Long presses are not counted by this test.
            @Override
            public void onHomeLongPressed() {
            }
        });
        watcher.startWatching();
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        app.sendBroadcast(intent);
        // The main looper is idled so the sent broadcast is delivered before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, presses[0]);

        watcher.stopWatching();
        // The identical broadcast is sent after stopping, so an unchanged count shows the receiver
        // is gone.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, presses[0]);
    }
}
