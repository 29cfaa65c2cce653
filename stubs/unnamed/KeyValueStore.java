// Stand-in for a DataStore of preferences, kept in one file.
package unnamed;

import java.io.File;

public final class KeyValueStore {
    public final File file;

    public KeyValueStore(File file) {
        this.file = file;
    }
}
