// Stand-in for Compose's row scope: a spacer that takes the remaining width.
package unnamed;

public final class RowContent {
    public static ModifierChain spacerModifier() {
        return EmptyModifier.INSTANCE.then("weight(1.0)");
    }
}
