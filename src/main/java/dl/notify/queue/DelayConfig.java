/*
 * Timing constants shared as implicitly static interface fields: a 30-second interval and a
 * 5-second start delay, both held as milliseconds.
 */
package dl.notify.queue;

import com.vallelia.cleaner.StringDecoder;

import java.util.concurrent.TimeUnit;

public interface DelayConfig {

    long intervalMillis = TimeUnit.SECONDS.toMillis(30L);

    /**
     * Computed once, when the interface is initialized, by calling initStartDelayMs.
     */
    long startDelayMs = initStartDelayMs();

    static long initStartDelayMs() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The decode calls' results are discarded, so the return value is always 5,000
        // milliseconds.
        return TimeUnit.SECONDS.toMillis(5L);
    }
}
