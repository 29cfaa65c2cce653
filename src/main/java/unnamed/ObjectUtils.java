/*
 * Null-safe equality, and composition flags passed on to a nested call.
 */
package unnamed;

import java.util.Objects;

public final class ObjectUtils {
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int adjustFlags(int flags) {
        return flags;
    }
}
