/*
 * Checks Stream with ThreadTransformers.switchThreads: a callable's work runs off the main thread
 * and its result is delivered on the main thread. Cancelling the Subscription before the result
 * arrives stops delivery. Since delivery goes through the Robolectric main looper, the tests idle
 * that looper while waiting.
 */
package dl.stream;

import android.app.Application;
import android.os.Looper;

import dl.threading.ThreadTransformers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StreamTest {

    /**
     * Polls up to 1000 times at 10 ms each, about ten seconds in all, and idles the main looper
     * every round so queued deliveries run. It stops as soon as ref is set.
     */
    private static void idleUntil(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 1000 && ref.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** As WellaDexPresenter uses it: computed off the main thread, delivered on it. */
    @Test
    @SuppressWarnings("unchecked")
    public void switchThreadsComputesOffMainAndDeliversOnMain() throws Exception {
        AtomicReference<Thread> computedOn = new AtomicReference<>();
        AtomicReference<Thread> deliveredOn = new AtomicReference<>();
        Stream.fromCallable(() -> {
            computedOn.set(Thread.currentThread());
            return "apps";
        }).transform((StreamTransformer<?, ?>) ThreadTransformers::switchThreads)
                .subscribe(result -> {
                    assertEquals("apps", result);
                    deliveredOn.set(Thread.currentThread());
                });
        idleUntil(deliveredOn);
        assertSame(Looper.getMainLooper().getThread(), deliveredOn.get());
        assertNotSame(Looper.getMainLooper().getThread(), computedOn.get());
    }

    /** A cancelled subscription gets no result. */
    @Test
    public void cancelledSubscriptionGetsNothing() throws Exception {
        AtomicReference<Object> delivered = new AtomicReference<>();
        Subscription subscription = ThreadTransformers.switchThreads(Stream.fromCallable(() -> {
            // The 50 ms delay keeps the result from being ready before cancel is called.
            Thread.sleep(50);
            return "value";
        })).subscribe(delivered::set);
        subscription.cancel();
        // Waits past that delay, then idles the looper so any delivery still queued would run
        // before the null check.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(delivered.get());
    }
}
