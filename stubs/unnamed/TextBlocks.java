// Stand-in for Compose's Text composable.
package unnamed;

public final class TextBlocks {
    /**
     * Records a line; draws nothing.
     */
    public static void text(String text, ModifierChain modifier, TextStyleSpec style, int overflow, ComposeContext composer, int changed, int defaults) {
        ((ComposeContextImpl) composer).emit("Text \"" + text + "\" " + style);
    }
}
