/*
 * Checks: a required argument, a call result that must not be a failure, and a resolved value
 * paired with its orientation.
 */
package unnamed;

import kotlin.Pair;

public final class Checks {
    public static void notNull(Object value) {
        if (value == null) throw new NullPointerException("Parameter must not be null");
    }

    public static void verify(Object result) {
        Throwable failure = ResultWrapper.exceptionOrNull(result);
        if (failure != null) throw new IllegalStateException(failure);
    }

    public static Object combine(Object resolved, boolean vertical) {
        return new Pair(resolved, vertical);
    }
}
