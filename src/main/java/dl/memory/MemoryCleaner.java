/*
 * create wraps the application context in a Task. start runs clean on a new thread, which takes
 * ProcessStateManager's background process list, calls killBackgroundProcesses for each entry and
 * records it as a ClearInfo. An optional CleanListener hears progress and the item for each
 * process, then gets the whole list once at the end, all on that worker thread. Set the listener
 * before start, because the thread reads the field while it runs.
 */
package dl.memory;

import android.app.ActivityManager;
import android.content.Context;

import com.jaredrummler.android.processes.models.RunningAppProcessInfo;
import com.v.junk.bean.junkclean.ClearInfo;

import dl.clean.CleanListener;
import dl.processstate.ProcessStateManager;

import java.util.ArrayList;
import java.util.List;

// Frees memory by stopping other apps' background processes.
public final class MemoryCleaner {

    private MemoryCleaner() {
    }

    public static Task create(Context context) {
        // Only the application context is kept, so the worker thread never holds an activity.
        return new Task(context.getApplicationContext());
    }

    public static final class Task {
        private final Context context;
        private CleanListener listener;

        Task(Context context) {
            this.context = context;
        }

        public void setListener(CleanListener listener) {
            this.listener = listener;
        }

        /** Cleans on a worker thread; the listener hears each app and the end. */
        public void start() {
            new Thread(this::clean, "memory-clean").start();
        }

        private void clean() {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<RunningAppProcessInfo> processes =
                    ProcessStateManager.getInstance().getProcessList(ProcessStateManager.TYPE_BACKGROUND);
            List<ClearInfo> cleared = new ArrayList<>();
            for (int i = 0; i < processes.size(); i++) {
                RunningAppProcessInfo process = processes.get(i);
                am.killBackgroundProcesses(process.OooO0o0);
                cleared.add(new ClearInfo(process.OooO0o0, process.OooO0oo));
                if (listener != null) {
                    // Progress is the 1-based count done, so three processes report 1, 2, 3. An
                    // empty list skips the loop, and only onCleanFinished runs, with an empty
                    // list.
                    listener.onProgress(i + 1);
                    listener.onItemCleaned(process.OooO0o0, process.OooO0oo);
                }
            }
            if (listener != null) {
                listener.onCleanFinished(cleared);
            }
        }
    }
}
