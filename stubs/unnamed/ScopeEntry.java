// Stand-in for a Compose scroll scope entry: its scope and orientation state.
package unnamed;

public final class ScopeEntry {
    public final Scope scope;
    public final ObservableValue orientation;

    public ScopeEntry(Scope scope, ObservableValue orientation) {
        this.scope = scope;
        this.orientation = orientation;
    }
}
