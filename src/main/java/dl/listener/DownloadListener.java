/*
 * Receives found and saved events for each item, answers a cancel check, and hears success or
 * error.
 */
package dl.listener;

import java.io.File;

import dl.model.FileItem;

public interface DownloadListener {
    void onItemFound(FileItem item);

    void onItemSaved(FileItem item, File file);

    boolean isCancelled();

    void onComplete();

    void onError(Throwable error);
}
