// Stand-in for Expo's lazily loaded package list.
package unnamed;

public final class PackageListHolder {
    public static final ErrorCompanion packageList = new ErrorCompanion(PackageLoader::loadPackages);
}
