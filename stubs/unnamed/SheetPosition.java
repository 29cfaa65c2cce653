// Stand-in for a Compose sheet's positions.
package unnamed;

public enum SheetPosition { Hidden, PartiallyExpanded, Expanded }
