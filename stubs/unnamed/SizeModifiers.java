// Stand-in for Compose's size modifiers.
package unnamed;

public final class SizeModifiers {
    /**
     * Starts an empty chain, where Compose's width extends its receiver.
     */
    public static ModifierChain width(float width) {
        return EmptyModifier.INSTANCE.then("width(" + width + ")");
    }

    public static ModifierChain height(ModifierChain modifier, float height) {
        return modifier.then("height(" + height + ")");
    }
}
