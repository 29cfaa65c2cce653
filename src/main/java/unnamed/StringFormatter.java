/*
 * Small string helpers: a prefix joined to a number, and the error for an element found where a
 * list had to be empty.
 */
package unnamed;

import java.util.Iterator;

public final class StringFormatter {
    public static String format(String prefix, long value) {
        return prefix + value;
    }

    public static RuntimeException unexpectedElement(Iterator iterator) {
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }
}
