/*
 * Stores an entry under a key in the shared state's entry map, loading the state first if it is
 * not yet loaded.
 */
package unnamed;

public final class StorageWriter extends StorageBase {
    public StorageWriter(StorageConfig config) {
        super(config);
    }

    public final void putEntry(String key, StorageEntry entry) {
        if (!this.state.isLoaded()) {
            ensureLoaded();
        }
        StorageState.getEntries((StorageState) this.state).put(key, entry);
    }
}
