package dl.scan;

// One thing a scan found, with its size in bytes.
public class ScanItem {
    private long size;

    public ScanItem(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }
}
