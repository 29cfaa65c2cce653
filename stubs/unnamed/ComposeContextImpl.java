// Stand-in for the Compose composer (the Compose runtime is not on the class path): it records what
// is emitted as lines of a tree ("Box", "Text ...", "Spacer ..."), nested by box content, checks
// that groups are balanced, and provides composition locals.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ComposeContextImpl implements ComposeContext {
    public final List<String> emitted = new ArrayList<>();
    public final List<Integer> groups = new ArrayList<>();
    private final Map<Object, Object> locals;
    private int depth;
    private int openGroups;

    public ComposeContextImpl(Map<Object, Object> locals) {
        this.locals = locals;
    }

    public void emit(String node) {
        emitted.add("  ".repeat(depth) + node);
    }

    public void enter() {
        depth++;
    }

    public void exit() {
        depth--;
    }

    public void startGroup(int key) {
        groups.add(key);
        openGroups++;
    }

    public void endGroup(boolean skipped) {
        if (openGroups-- == 0) throw new IllegalStateException("endGroup without startGroup");
    }

    public Object consume(Object local) {
        if (!locals.containsKey(local)) throw new IllegalStateException("No value provided for " + local);
        return locals.get(local);
    }
}
