/*
 * Builds LazyValue instances, whose provider runs once on the first getValue() and is then
 * dropped.
 */
package dl.lazyinit;

import dl.function.ValueProvider;

public final class LazyFactory {
    private LazyFactory() {
    }

    public static <T> LazyValue<T> create(ValueProvider<? extends T> provider) {
        return new LazyValue<>(provider);
    }

    public static <T> LazyValue<T> create(LazyMode mode, ValueProvider<? extends T> provider) {
        return new LazyValue<>(provider);
    }
}
