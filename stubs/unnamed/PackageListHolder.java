// Stand-in for Expo's lazily loaded package list.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PackageListHolder {
    public static final Lazy packageList = LazyKt.lazy(PackageLoader::loadPackages);
}
