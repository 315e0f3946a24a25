/*
 * Reads the system's list of running app processes, drops this app's own package, and splits the
 * rest by importance into visible-or-better processes (type 1) and all other processes.
 * getProcessList returns them sorted by OooO0oo in descending order, each built with a package
 * name and a size in bytes. Separately, markTaskRun stores the time a clean task of a given type
 * last ran in the process_state preferences, and isTaskEnabled compares the current time with it.
 * Both parts get the app context from JunkInitializer.
 */
package dl.processstate;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Debug;

import com.jaredrummler.android.processes.models.RunningAppProcessInfo;
import com.v.junk.JunkInitializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

// Lists other apps' processes (1 running in view, 2 in the background) and paces the process-clean tasks.
public final class ProcessStateManager {
    public static final int TYPE_RUNNING = 1;
    public static final int TYPE_BACKGROUND = 2;
    /**
     * Minimum gap between two runs of the same task type: 30 minutes, or 1,800,000 ms.
     */
    private static final long TASK_INTERVAL = TimeUnit.MINUTES.toMillis(30);
    private static final String PREFS_NAME = "process_state";
    private static final ProcessStateManager instance = new ProcessStateManager();

    private ProcessStateManager() {
    }

    public static ProcessStateManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return JunkInitializer.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** A task may run again once TASK_INTERVAL has passed since its last run. */
    public boolean isTaskEnabled(int type) {
        // A type that was never marked reads 0, so the gap is the whole clock value and the task
        // is enabled. A task marked at time t is enabled again at t + 1,800,000 ms.
        return System.currentTimeMillis() - prefs().getLong("task_" + type, 0L) >= TASK_INTERVAL;
    }

    public void markTaskRun(int type) {
        prefs().edit().putLong("task_" + type, System.currentTimeMillis()).apply();
    }

    /** Other apps' processes of the given type, the largest first. */
    public List<RunningAppProcessInfo> getProcessList(int type) {
        Context context = JunkInitializer.getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> result = new ArrayList<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // When the system returns no process list, the caller gets an empty list.
        if (processes == null) {
            return result;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The first package in the process names it; when there is no package list, the
            // process name is used instead.
            String packageName = process.pkgList != null && process.pkgList.length > 0
                    ? process.pkgList[0] : process.processName;
            // Entries without a name are skipped, and so are entries belonging to this app.
            if (packageName == null || packageName.equals(context.getPackageName())) {
                continue;
            }
            // Lower importance values mean more important, so foreground and visible processes
            // count as running.
            boolean running = process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
            // Type 1 keeps the running processes; any other type value, 2 included, keeps all the
            // rest.
            if (running == (type == TYPE_RUNNING)) {
                result.add(new RunningAppProcessInfo(packageName, memoryOf(am, process.pid)));
            }
        }
        Collections.sort(result, (a, b) -> Long.compare(b.OooO0oo, a.OooO0oo));
        return result;
    }

    private static long memoryOf(ActivityManager am, int pid) {
        // getTotalPss is in kilobytes, so multiplying by 1024 gives bytes; for example, 2,048 kB
        // becomes 2,097,152. A missing or null entry gives 0.
        Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{pid});
        return infos == null || infos.length == 0 || infos[0] == null ? 0L : infos[0].getTotalPss() * 1024L;
    }
}
