package dl.reflect;

// Same as TypeHolder, under the name AssetJsonUtils uses.
public abstract class TypeCapture<T> extends TypeHolder<T> {
    protected TypeCapture() {
        super();
    }
}
