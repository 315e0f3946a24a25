/*
 * Maps the seconds elapsed since a creation timestamp to one of several decoded labels, testing
 * thresholds from the largest down and returning at the first match.
 */
package dl.time;

import com.vallelia.cleaner.StringDecoder;

public class TimeAgo {

    public static String formatRecent(long creationTime) {
        // Integer division truncates, so 4999 ms counts as 4 seconds; a future timestamp gives a
        // negative count and falls through to the last label.
        long elapsedSeconds = (System.currentTimeMillis() - creationTime) / 1000;
        if (5 < elapsedSeconds)
            return StringDecoder.decode("");
        if (3 <= elapsedSeconds)
            return StringDecoder.decode("");
        if (1 <= elapsedSeconds)
            return StringDecoder.decode("");
        return StringDecoder.decode("");
    }

    public static String formatAge(long creationTime) {
        long elapsedSeconds = (System.currentTimeMillis() - creationTime) / 1000;
        // Checked largest first: 60 seconds fails the 120 test but meets 50, so it returns the
        // second label.
        if (120 < elapsedSeconds)
            return StringDecoder.decode("");
        if (50 <= elapsedSeconds)
            return StringDecoder.decode("");
        if (10 <= elapsedSeconds)
            return StringDecoder.decode("");
        if (5 <= elapsedSeconds)
            return StringDecoder.decode("");

        return StringDecoder.decode("");
    }
}
