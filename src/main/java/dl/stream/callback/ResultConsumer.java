/*
 * Receives a Stream's value on the delivery executor; it cannot throw checked exceptions.
 */
package dl.stream.callback;

public interface ResultConsumer<T> {
    void accept(T result);
}
