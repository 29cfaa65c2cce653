/*
 * String and hash helpers: blank test, builders for generated toString and messages, and the
 * 31-multiplier hash step.
 */
package unnamed;

/**
 * Blank test, hash step and StringBuilder helpers that append their string arguments in parameter
 * order.
 */
public final class StringUtils {
    /**
     * True for empty text and for text made only of characters that trim removes (code points up
     * to U+0020); s must not be null.
     */
    public static boolean isBlank(CharSequence s) {
        return s.toString().trim().isEmpty();
    }

    /**
     * Adds the float's hash to hash, then multiplies: hash 1, value 0f and multiplier 31 give (1 +
     * 0) * 31 = 31.
     */
    public static int combineHash(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static StringBuilder startBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String finishBuilder(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d).toString();
    }

    public static StringBuilder concat(String a, String b, String c, String d, String e) {
        return startBuilder(a, b, c, d, e);
    }

    public static String appendToString(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
