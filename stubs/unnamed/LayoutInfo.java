// Stand-in for Compose layout coordinates.
package unnamed;

public final class LayoutInfo {
}
