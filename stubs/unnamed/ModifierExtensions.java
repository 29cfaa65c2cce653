// Stand-in for joining two Compose modifiers.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ModifierExtensions {
    public static ModifierChain combine(ModifierChain first, ModifierChain second) {
        List<String> all = new ArrayList<>(first.elements);
        all.addAll(second.elements);
        return new ModifierChain(all);
    }
}
