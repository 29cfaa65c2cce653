// Stand-in for a Compose modifier node that can hold delegate nodes.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class ModifierNodeBase {
    public final List<Object> delegates = new ArrayList<>();

    public final Object delegate(Object node) {
        delegates.add(node);
        return node;
    }
}
