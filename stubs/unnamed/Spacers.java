// Stand-in for Compose's Spacer composable.
package unnamed;

public final class Spacers {
    public static void spacer(ModifierChain modifier, ComposeContext composer, int changed) {
        ((ComposeContextImpl) composer).emit("Spacer " + modifier);
    }
}
