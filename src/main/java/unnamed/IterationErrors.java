/*
 * The error for an element found where a list had to be empty.
 */
package unnamed;

import java.util.Iterator;

public final class IterationErrors {
    public static RuntimeException unexpectedElement(Iterator iterator) {
        return StringFormatter.unexpectedElement(iterator);
    }
}
