/*
 * Character-by-character equality of two char sequences.
 */
package unnamed;

public final class CharSequenceUtils {
    public static boolean contentEquals(CharSequence a, CharSequence b) {
        return a.toString().contentEquals(b);
    }
}
