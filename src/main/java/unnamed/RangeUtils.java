/*
 * Clamps both ends of a packed range (start high 32 bits, end low 32 bits) to [0, length].
 */
package unnamed;

public final class RangeUtils {
    public static long coerceIn(int length, long packed) {
        int start = Math.max(0, Math.min((int) (packed >> 32), length));
        int end = Math.max(0, Math.min((int) packed, length));
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }
}
