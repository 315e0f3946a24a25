/*
 * A callback that takes one value, returns nothing and may throw any Exception.
 */
package dl.rxfunctions;

public interface Consumer<T> {
    void accept(T t) throws Exception;
}
