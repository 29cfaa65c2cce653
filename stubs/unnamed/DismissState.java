// Stand-in for a Compose sheet's dismiss states.
package unnamed;

public enum DismissState { SHOWN, DISMISSING, DISMISSED }
