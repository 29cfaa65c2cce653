// Stand-in for Compose's MutableVector: items, size, lazily made entries by index, clear.
package unnamed;

import java.util.Arrays;

public final class NodeVector {
    public Object[] items = new Object[16];
    public int size;

    public void add(Object item) {
        if (size == items.length) items = Arrays.copyOf(items, size * 2);
        items[size++] = item;
    }

    /** The entry at index, made when first asked for. */
    public Object obtain(int index) {
        while (size <= index) add(null);
        if (items[index] == null) items[index] = new InvalidationSet();
        return items[index];
    }

    public void clear() {
        Arrays.fill(items, 0, size, null);
        size = 0;
    }
}
