/*
 * Collection helpers: the size of an iterable when it is a collection, and adding all elements.
 */
package unnamed;

import java.util.Collection;

public final class CollectionUtils {
    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    public static boolean addAll(Collection collection, Iterable elements) {
        return CollectionsExt.addAll(collection, elements);
    }
}
