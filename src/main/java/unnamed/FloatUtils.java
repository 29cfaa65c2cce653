/*
 * Float helpers for generated equals, toString and checks.
 */
package unnamed;

public final class FloatUtils {
    public static boolean equal(float a, float b) {
        return Float.compare(a, b) == 0;
    }

    public static String format(float value) {
        return Float.toString(value);
    }

    public static int compare(float a, float b) {
        return Float.compare(a, b);
    }
}
