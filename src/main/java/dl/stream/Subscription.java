package dl.stream;

// Lets the subscriber stop a stream's result from being delivered.
public class Subscription {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
