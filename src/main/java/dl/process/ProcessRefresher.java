package dl.process;

import android.content.Context;

import dl.notify.checker.PushPreferences;
import dl.processstate.ProcessStateManager;

// Records the background process count as the base the next status check compares against.
public final class ProcessRefresher {

    private ProcessRefresher() {
    }

    public static void refresh(Context context) {
        if (PushPreferences.INSTANCE.getLastProcessCount() < 0) {
            int count = ProcessStateManager.getInstance().getProcessList(ProcessStateManager.TYPE_BACKGROUND).size();
            PushPreferences.INSTANCE.setLastProcessCount(count);
        }
    }
}
