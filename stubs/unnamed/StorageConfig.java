// Stand-in for a storage library's configuration.
package unnamed;

public final class StorageConfig {
}
