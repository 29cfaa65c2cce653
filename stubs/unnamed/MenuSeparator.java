// Stand-in for a menu separator entry.
package unnamed;

public final class MenuSeparator {
}
