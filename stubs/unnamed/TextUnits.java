// Stand-in for Compose's TextUnit: sp values packed with their unit in the high bits.
package unnamed;

public final class TextUnits {
    private static final long SP = 1L << 32;

    public static long sp(int value) {
        return SP | Float.floatToRawIntBits(value);
    }

    public static float value(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
