// Stand-in for Compose's clip to a rounded shape.
package unnamed;

public final class ShapeModifiers {
    public static ModifierChain roundedClip(ModifierChain modifier, float radius) {
        return modifier.then("clip(" + radius + ")");
    }
}
