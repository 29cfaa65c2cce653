// Stand-in for Compose's horizontal and vertical padding modifier.
package unnamed;

public final class Paddings {
    public static ModifierChain padding(ModifierChain modifier, float horizontal, float vertical) {
        return modifier.then("padding(" + horizontal + "," + vertical + ")");
    }
}
