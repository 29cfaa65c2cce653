/*
 * Adds every element of an iterable to a collection.
 */
package unnamed;

import java.util.Collection;

public final class CollectionsExt {
    public static boolean addAll(Collection collection, Iterable elements) {
        boolean changed = false;
        for (Object e : elements) changed |= collection.add(e);
        return changed;
    }
}
