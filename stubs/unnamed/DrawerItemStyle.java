// Stand-in for a drawer item style.
package unnamed;

public final class DrawerItemStyle {}
