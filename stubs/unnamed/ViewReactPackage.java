// Stand-in for a library's React package; it registers nothing the app holds.
package unnamed;

public final class ViewReactPackage implements AppPackage {}
