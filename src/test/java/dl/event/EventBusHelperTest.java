/*
 * Registers a subscriber through EventBusHelper and posts a CleanEvent from a separate thread. It
 * then runs the Robolectric main looper so the MAIN-mode delivery happens, and checks the code,
 * the data and the receiving thread.
 */
package dl.event;

import android.app.Application;
import android.os.Looper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBusHelperTest {

    /**
     * Stores the last event and the thread it arrived on, so the test can inspect both after
     * delivery.
     */
    public static class MainSubscriber {
        CleanEvent<?> received;
        Thread thread;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(CleanEvent<?> event) {
            received = event;
            thread = Thread.currentThread();
        }
    }

    /** An event posted from a worker thread (as ZallaRen posts 1006) reaches a MAIN subscriber on the main thread. */
    @Test
    public void eventPostedOffMainArrivesOnMainThread() throws Exception {
        MainSubscriber subscriber = new MainSubscriber();
        EventBusHelper.register(subscriber);
        try {
            Thread worker = new Thread(() -> EventBusHelper.post(new CleanEvent<>(1006, "data")));
            worker.start();
            // join ensures post has returned before the main looper is run.
            worker.join();
            // Runs the work queued on the main looper, where a MAIN-mode delivery posted from
            // another thread waits until the looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1006, subscriber.received.getCode());
            assertEquals("data", subscriber.received.getData());
            assertSame(Looper.getMainLooper().getThread(), subscriber.thread);
        } finally {
            // Unregistering in finally keeps the shared bus from holding this subscriber after the
            // test, even when an assertion fails.
            EventBusHelper.unregister(subscriber);
        }
    }
}
