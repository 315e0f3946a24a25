package dl.app;

// Asks the application to open a page: the target names it, data goes with it.
public class JumpEvent {
    private final String target;
    private final Object data;

    public JumpEvent(String target, Object data) {
        this.target = target;
        this.data = data;
    }

    public String getTarget() {
        return target;
    }

    public Object getData() {
        return data;
    }
}
