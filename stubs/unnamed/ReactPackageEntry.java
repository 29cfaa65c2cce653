// Stand-in for an Expo package entry (Expo modules are not here).
package unnamed;

public interface ReactPackageEntry {
    void initialize();
}
