package dl.alertcore;

import dl.dispatch.MessageDispatcher;
import dl.message.PushMessage;

// An alert of one type, shown while its remote switch is on and the checker allows it.
public abstract class BaseAlertChecker {
    protected boolean alertSwitch;
    protected int type;

    protected abstract boolean isEnabled();

    protected abstract boolean isAvailable();

    public boolean shouldAlert() {
        return alertSwitch && isEnabled() && isAvailable();
    }

    public int getType() {
        return type;
    }

    /** When shouldAlert() says yes, a push of this alert's type goes through MessageDispatcher. */
    public void alertIfDue() {
        if (shouldAlert()) {
            PushMessage<Object> message = new PushMessage<>();
            message.setType(type);
            MessageDispatcher.getInstance().dispatch(message);
        }
    }
}
