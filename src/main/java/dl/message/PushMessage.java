/*
 * A mutable pair of an integer type and a payload of any type T, which stay 0 and null until set.
 */
package dl.message;

public class PushMessage<T> {
    private int type;
    private T data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
