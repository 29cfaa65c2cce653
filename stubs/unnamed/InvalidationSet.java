// Stand-in for the nodes one invalidation pass reached.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class InvalidationSet {
    public final List<AttachableNode> nodes = new ArrayList<>();
}
