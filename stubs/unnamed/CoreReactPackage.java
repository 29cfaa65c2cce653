// Stand-in for a library's React package (React Native core); it registers nothing the app holds.
package unnamed;

public final class CoreReactPackage implements AppPackage {}
