/*
 * Holds the charge start time in memory only, in one shared instance.
 */
package dl.tools;

// Remembers when the current charge started.
public final class ChargeTracker {
    private static final ChargeTracker instance = new ChargeTracker();

    /**
     * Reads -1 until start is first called; every start call overwrites it with the current time.
     */
    private long startTime = -1L;

    private ChargeTracker() {
    }

    public static ChargeTracker getInstance() {
        return instance;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public long getStartTime() {
        return startTime;
    }
}
