package dl.scan;

import java.util.List;

// The items a scan found of one kind.
public class ScanGroup {
    private final List<ScanItem> items;

    public ScanGroup(List<ScanItem> items) {
        this.items = items;
    }

    public List<ScanItem> getItems() {
        return items;
    }
}
