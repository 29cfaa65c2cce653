// Stand-in for Compose's orientation.
package unnamed;

public enum Orientation { Vertical, Horizontal }
