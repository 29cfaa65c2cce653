// Stand-in for a storage library's in-memory state: loaded flag and entry map.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class StorageState {
    public boolean loaded;
    public final Map<String, StorageEntry> entries = new HashMap<>();

    public boolean isLoaded() {
        return loaded;
    }

    public static Map<String, StorageEntry> getEntries(StorageState state) {
        return state.entries;
    }
}
