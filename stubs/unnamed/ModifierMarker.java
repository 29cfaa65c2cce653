// Stand-in for an Expo UI props marker annotation.
package unnamed;

public @interface ModifierMarker {
}
