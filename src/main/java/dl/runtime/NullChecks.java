/*
 * Null checks that throw when the value is null. The parameter and expression checks throw
 * NullPointerException with the given name as the message; the return check throws
 * IllegalStateException. A non-null value passes with no effect.
 */
package dl.runtime;

public final class NullChecks {
    private NullChecks() {
    }

    public static void checkParamNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        checkParamNotNull(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression);
        }
    }

    public static void checkReturnNotNull(Object value, String name) {
        if (value == null) {
            throw new IllegalStateException(name);
        }
    }
}
