/*
 * Starts process cleanup in response to a bus event. The single instance registers itself with
 * EventBusHelper when it is first created. init stores the context and builds two ProcessCleanTask
 * objects, one for running processes and one for background processes. When a CleanEvent with code
 * 104 arrives, the task for each enabled type is started through AsyncTaskRunner. init must be
 * called before such an event is delivered, because the handler uses the tasks and the context
 * that init sets.
 */
package app.junk.cleaner;

import android.content.Context;

import com.b.common.util.Singleton;
import com.v.junk.JunkInitializer;

import dl.event.CleanEvent;
import dl.event.EventBusHelper;
import dl.processclean.ProcessCleanTask;
import dl.processstate.ProcessStateManager;
import dl.task.AsyncTaskRunner;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JunkCleanScheduler {

    private Context context;
    private ProcessCleanTask runningCleaner;
    private ProcessCleanTask backgroundCleaner;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(CleanEvent event) {
        // Each type is checked separately against ProcessStateManager, so one event can start
        // neither, one or both cleanups.
        if (event.getCode() == 104) {
            if (ProcessStateManager.getInstance().isTaskEnabled(ProcessStateManager.TYPE_RUNNING)) {
                AsyncTaskRunner.execute(new Callable<Void>() {
                    @Override
                    public Void call() {
                        runningCleaner.start(context);
                        return null;
                    }
                });
            }
            if (ProcessStateManager.getInstance().isTaskEnabled(ProcessStateManager.TYPE_BACKGROUND)) {
                AsyncTaskRunner.execute(new Callable<Void>() {
                    @Override
                    public Void call() {
                        backgroundCleaner.start(context);
                        return null;
                    }
                });
            }
        }
    }

    private static final Singleton<JunkCleanScheduler> instanceHolder = new Singleton<JunkCleanScheduler>() {
        @Override
        protected JunkCleanScheduler create() {
            return new JunkCleanScheduler();
        }
    };

    /**
     * The constructor is private, so the only instance comes from instanceHolder; registering here
     * means the instance receives events as soon as getInstance first creates it.
     */
    private JunkCleanScheduler() {
        EventBusHelper.register(this);
    }

    public void init(Context context) {
        this.context = context;
        new JunkInitializer(context);
        this.runningCleaner = new ProcessCleanTask(context, ProcessStateManager.TYPE_RUNNING);
        this.backgroundCleaner = new ProcessCleanTask(context, ProcessStateManager.TYPE_BACKGROUND);
    }

    public static JunkCleanScheduler getInstance() {
        return instanceHolder.get();
    }
}
