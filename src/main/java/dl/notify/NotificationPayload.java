package dl.notify;

import java.util.List;

// What a notifier shows: its kind (1002 record, 1003 default), title and package keys.
public class NotificationPayload {
    private int type;
    private String title;
    private List<String> keys;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getKeys() {
        return keys;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }
}
