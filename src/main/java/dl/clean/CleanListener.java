/*
 * Callbacks of a clean: progress steps, each cleaned path with its size, and the finished
 * ClearInfo list.
 */
package dl.clean;

import com.v.junk.bean.junkclean.ClearInfo;

import java.util.List;

public interface CleanListener {
    void onProgress(int step);

    void onItemCleaned(String path, long size);

    void onCleanFinished(List<ClearInfo> clearInfoList);
}
