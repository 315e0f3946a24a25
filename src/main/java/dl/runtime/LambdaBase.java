package dl.runtime;

// Base of the app's function objects; keeps how many arguments the function takes.
public abstract class LambdaBase<R> {
    public final int arity;

    protected LambdaBase(int arity) {
        this.arity = arity;
    }
}
