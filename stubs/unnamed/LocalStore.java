// Stand-in for a local store saved across a suspension.
package unnamed;

public final class LocalStore {
}
