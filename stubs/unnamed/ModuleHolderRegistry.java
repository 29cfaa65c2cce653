// Stand-in for Expo's module registry: entries by module name.
package unnamed;

import java.util.LinkedHashMap;

public final class ModuleHolderRegistry {
    public final LinkedHashMap<String, ModuleEntry> holders = new LinkedHashMap<>();
}
