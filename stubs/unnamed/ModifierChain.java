// Stand-in for a Compose Modifier: its elements in order.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ModifierChain {
    public final List<String> elements;

    public ModifierChain(List<String> elements) {
        this.elements = elements;
    }

    /**
     * Appends a text label, where Compose's then joins Modifier objects.
     */
    public ModifierChain then(String element) {
        List<String> next = new ArrayList<>(elements);
        next.add(element);
        return new ModifierChain(next);
    }

    @Override
    public String toString() {
        return String.join(".", elements);
    }
}
