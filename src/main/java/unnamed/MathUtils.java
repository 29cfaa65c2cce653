/*
 * The hash-map capacity that holds a number of entries without resizing.
 */
package unnamed;

public final class MathUtils {
    public static int coerceCapacity(int expectedSize) {
        if (expectedSize < 0) return expectedSize;
        if (expectedSize < 3) return expectedSize + 1;
        if (expectedSize < (1 << 30)) return (int) (expectedSize / 0.75f + 1.0f);
        return Integer.MAX_VALUE;
    }
}
