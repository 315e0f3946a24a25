package dl.scan;

import java.util.List;

// Files found as one item; size is their total.
public class FileScanItem extends ScanItem {
    private final List<String> paths;

    public FileScanItem(List<String> paths, long size) {
        super(size);
        this.paths = paths;
    }

    public List<String> getPaths() {
        return paths;
    }
}
