// Stand-in for a Compose draw scope: resolves to its owner and records what was drawn.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Scope {
    public final Object owner;
    public final List<String> drawn = new ArrayList<>();

    public Scope(Object owner) {
        this.owner = owner;
    }

    public Object resolve() {
        return owner;
    }
}
