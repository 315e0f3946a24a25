package dl.listener;

import java.util.List;

import dl.model.FileItem;

public interface ScanListener {
    void onScanStarted();

    void onScanFinished(List<FileItem> items);

    void onItemScanned(FileItem item);
}
