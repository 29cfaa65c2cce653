// Stand-in for a storage library's stored entry.
package unnamed;

public final class StorageEntry {
}
