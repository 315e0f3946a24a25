package dl.junkmodel;

import dl.scan.ScanGroup;
import dl.scan.ScanItem;

import java.util.List;

// Junk of one kind (e.g. installation packages) found by a JunkScanner.
public class JunkGroup extends ScanGroup {

    public JunkGroup(List<ScanItem> items) {
        super(items);
    }
}
