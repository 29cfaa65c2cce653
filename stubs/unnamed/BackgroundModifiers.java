// Stand-in for Compose's background modifier.
package unnamed;

public final class BackgroundModifiers {
    public static ModifierChain withBackground(ModifierChain modifier, ThemeColor color) {
        return modifier.then("background(" + color.name + ")");
    }
}
