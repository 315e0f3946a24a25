package dl.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

// Subclass anonymously (new TypeHolder<List<X>>() {}) to keep the generic type for Gson.
public abstract class TypeHolder<T> {
    private final Type type;

    protected TypeHolder() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
