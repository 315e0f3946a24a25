/*
 * Gathers device readings for callers: battery level, CPU temperature truncated to an int, memory
 * usage as a percent and the cache byte count. It also reduces ProcessStateManager's process lists
 * to a count or to their first entry.
 */
package app.junk.cleaner;

import android.content.Context;

import com.b.common.util.CpuUtil;
import com.b.common.util.SystemInfoUtil;
import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

import dl.app.AppContextHolder;
import dl.meminfo.MemoryInfoProvider;
import dl.processstate.ProcessStateManager;

import java.util.List;

public class SystemStatusProvider {

    private List<RunningAppProcessInfo> getBackgroundProcesses() {
        return ProcessStateManager.getInstance().getProcessList(ProcessStateManager.TYPE_BACKGROUND);
    }

    private List<RunningAppProcessInfo> getRunningProcesses() {
        return ProcessStateManager.getInstance().getProcessList(ProcessStateManager.TYPE_RUNNING);
    }

    public float getBatteryLevel(Context context) {
        return SystemInfoUtil.getBatteryLevel(context);
    }

    public int getCpuTemperature() {
        return (int) CpuUtil.getTemperature();
    }

    public int getBackgroundProcessCount() {
        List<RunningAppProcessInfo> list = this.getBackgroundProcesses();
        // A null list from ProcessStateManager is reported as zero processes.
        return list == null ? 0 : list.size();
    }

    public int getMemoryUsagePercent() {
        long total = SystemInfoUtil.getTotalMemory();
        // Used memory as a whole percent, truncated: with 4000 total and 1000 available, 3000 *
        // 1.0f / 4000 * 100 gives 75.0, which is returned as 75.
        return (int) ((total - (SystemInfoUtil.getAvailableMemory(AppContextHolder.appContext))) * 1.0f / total * 100f);
    }

    public RunningAppProcessInfo getTopProcess() {
        List<RunningAppProcessInfo> list = this.getRunningProcesses();
        // Returns the first running entry, or null when the list is null or empty.
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    public long getCacheSize() {
        return MemoryInfoProvider.getInstance().getCacheBytes();
    }
}
