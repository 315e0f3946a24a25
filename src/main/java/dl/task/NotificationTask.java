package dl.task;

import com.zallaren.ui.componet.notification.NotificationUiInfo;

// The screen to open for a notification and the notification's info.
public class NotificationTask<T> {
    private String target;
    private NotificationUiInfo uiInfo;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public NotificationUiInfo getUiInfo() {
        return uiInfo;
    }

    public void setUiInfo(NotificationUiInfo uiInfo) {
        this.uiInfo = uiInfo;
    }
}
