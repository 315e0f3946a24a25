package dl.alertcore;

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
}
