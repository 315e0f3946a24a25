package dl.processclean;

import android.app.ActivityManager;
import android.content.Context;

import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

import dl.processstate.ProcessStateManager;
import dl.stream.Stream;

import java.util.List;

// Stops the processes of one type (1 running, 2 background) of other apps; scan lists them.
public class ProcessCleanTask {
    private final int type;

    public ProcessCleanTask(Context context, int type) {
        this.type = type;
    }

    public void start(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (RunningAppProcessInfo info : ProcessStateManager.getInstance().getProcessList(type)) {
            am.killBackgroundProcesses(info.OooO0o0);
        }
        ProcessStateManager.getInstance().markTaskRun(type);
    }

    /** The apps of this task's type, found when the stream is subscribed. */
    public Stream<List<RunningAppProcessInfo>> scan(Context context) {
        return Stream.fromCallable(() -> ProcessStateManager.getInstance().getProcessList(type));
    }
}
