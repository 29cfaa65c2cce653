/*
 * List helpers: a list of the given elements, and a list's first element.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

public final class ListUtils {
    public static List toList(Object... elements) {
        return new ArrayList(Arrays.asList(elements));
    }

    public static Object first(List list) {
        if (list.isEmpty()) throw new NoSuchElementException("List is empty.");
        return list.get(0);
    }
}
