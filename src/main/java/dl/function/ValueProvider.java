package dl.function;

// A function of no arguments that gives one value.
public interface ValueProvider<R> {
    R invoke();
}
