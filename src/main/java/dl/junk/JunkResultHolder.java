package dl.junk;

import dl.junkmodel.JunkGroup;

import java.util.ArrayList;
import java.util.List;

// The junk groups of the last scan, for the screens that show them.
public final class JunkResultHolder {
    private static final JunkResultHolder instance = new JunkResultHolder();

    private volatile List<JunkGroup> results = new ArrayList<>();

    private JunkResultHolder() {
    }

    public static JunkResultHolder getInstance() {
        return instance;
    }

    public void setResults(List<JunkGroup> results) {
        this.results = results;
    }

    public List<JunkGroup> getResults() {
        return results;
    }
}
