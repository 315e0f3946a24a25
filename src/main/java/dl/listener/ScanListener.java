/*
 * Gets a start signal, each found item, and the finished list of items from a scan.
 */
package dl.listener;

import java.util.List;

import dl.model.FileItem;

public interface ScanListener {
    void onScanStart();

    void onScanFinished(List<FileItem> items);

    void onItemFound(FileItem item);
}
