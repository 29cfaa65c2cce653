/*
 * The 31-multiplier hash step for a long field.
 */
package unnamed;

public final class HashUtils {
    public static int combine(int result, int multiplier, long value) {
        return (result + Long.hashCode(value)) * multiplier;
    }
}
