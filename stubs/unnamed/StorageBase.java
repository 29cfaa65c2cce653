// Stand-in for a storage library's base class: its config and state, loaded on demand.
package unnamed;

public abstract class StorageBase {
    public final StorageConfig config;
    public final StorageState state = new StorageState();

    protected StorageBase(StorageConfig config) {
        this.config = config;
    }

    public final void ensureLoaded() {
        state.loaded = true;
    }
}
