package dl.lazyinit;

import dl.function.ValueProvider;

// A value computed by its provider on first use, once, under a lock.
public final class LazyValue<T> {
    private ValueProvider<? extends T> provider;
    private volatile boolean initialized;
    private T value;

    LazyValue(ValueProvider<? extends T> provider) {
        this.provider = provider;
    }

    public T getValue() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = provider.invoke();
                    provider = null;
                    initialized = true;
                }
            }
        }
        return value;
    }
}
