/*
 * Checks single creation. BatteryDialogManager.getInstance must return one instance across calls.
 * A SYNCHRONIZED LazyValue released to six threads at once must run its provider a single time and
 * hand each thread the same object.
 */
package dl.lazyinit;

import android.app.Application;

import app.battery.BatteryDialogManager;
import dl.function.ValueProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LazyValueTest {

    /** BatteryDialogManager's lazy singleton gives the same instance every time. */
    @Test
    public void batteryDialogManagerIsCreatedOnce() {
        assertSame(BatteryDialogManager.getInstance(), BatteryDialogManager.getInstance());
    }

    /** Threads racing on the first getValue() run the provider once and all see its value. */
    @Test
    public void providerRunsOnceUnderRace() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // The provider counts its runs and sleeps 20 ms, so other threads reach getValue while the
        // first run is still in progress.
        LazyValue<Object> lazy = LazyFactory.create(LazyMode.SYNCHRONIZED, (ValueProvider<Object>) () -> {
            calls.incrementAndGet();
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
            return new Object();
        });
        // Every thread waits on this latch, so countDown releases all six together.
        CountDownLatch start = new CountDownLatch(1);
        List<Object> seen = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            Thread t = new Thread(() -> {
                try {
                    start.await();
                } catch (InterruptedException ignored) {
                }
                Object v = lazy.getValue();
                // ArrayList is not thread-safe, so adds from the six threads are guarded by the
                // list's own lock.
                synchronized (seen) {
                    seen.add(v);
                }
            });
            t.start();
            threads.add(t);
        }
        start.countDown();
        // Joining every thread makes all additions to seen complete and visible before the
        // assertions.
        for (Thread t : threads) {
            t.join();
        }
        assertEquals(1, calls.get());
        for (Object v : seen) {
            assertSame(seen.get(0), v);
        }
    }
}
