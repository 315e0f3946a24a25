package dl.event;

// An app event: a code and an optional payload, posted on the EventBus.
public class CleanEvent<T> {
    private final int code;
    private final T data;

    public CleanEvent(int code) {
        this(code, null);
    }

    public CleanEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
