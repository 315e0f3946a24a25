/*
 * init must be called before start, because start schedules on an executor that stays null until
 * init creates it. The started flag makes any later start call do nothing.
 */
package dl.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import dl.event.CleanEvent;

/** Runs the app's periodic check: posts CleanEvent 104 (periodic checks and reminders) every hour. */
public class TaskManager {

    static final int EVENT_PERIODIC_CHECK = 104;
    private static final long PERIOD_MINUTES = 60;
    private static final TaskManager instance = new TaskManager();

    private ScheduledExecutorService executor;
    private boolean started;

    public static TaskManager getInstance() {
        return instance;
    }

    public synchronized void init() {
        // Repeated init calls keep the same single-thread executor.
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        // The first event is posted one minute after start, then every 60 minutes after that.
        // Started at time 0, the events come at minutes 1, 61, 121 and so on.
        executor.scheduleAtFixedRate(() -> EventBus.getDefault().post(new CleanEvent(EVENT_PERIODIC_CHECK)),
                1, PERIOD_MINUTES, TimeUnit.MINUTES);
    }
}
