// Stand-in for library error helpers: a failed check, and an unknown property index.
package unnamed;

public final class Errors {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void invalidIndex(String index) {
        throw new IndexOutOfBoundsException("No property at index " + index);
    }

    public static void reportInvalidIndex(String index) {
        invalidIndex(index);
    }
}
