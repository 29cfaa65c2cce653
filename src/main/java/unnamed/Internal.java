/*
 * Signals a branch that cannot be reached.
 */
package unnamed;

public final class Internal {
    public static void fail() {
        throw new IllegalStateException("unreachable");
    }
}
