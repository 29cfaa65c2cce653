// Stand-in for Expo's registry of module packages; no Expo packages are present here.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class PackageRegistry {
    public static List<ModulesPackage> getPackages() {
        return Collections.emptyList();
    }
}
