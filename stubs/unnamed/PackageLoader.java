// Stand-in for Expo's generated package list; no Expo packages are present here.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class PackageLoader {
    public static List<ReactPackageEntry> loadPackages() {
        return Collections.emptyList();
    }
}
