/*
 * Turns one Stream into another; Stream.transform applies it to itself.
 */
package dl.stream;

public interface StreamTransformer<T, R> {
    Stream<R> apply(Stream<T> upstream);
}
