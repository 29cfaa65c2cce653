// Stand-in for Compose's Box composable: emits the box and composes its content inside it.
package unnamed;

public final class BoxLayout {
    public static void box(ModifierChain modifier, Alignments alignment, Object content, ComposeContext composer, int changed, int defaults) {
        ComposeContextImpl impl = (ComposeContextImpl) composer;
        impl.emit("Box " + modifier + (alignment != null ? " " + alignment : ""));
        impl.enter();
        ContentFunction body = content instanceof ComposableLambdaRef ? ((ComposableLambdaRef) content).body : (ContentFunction) content;
        body.invoke(null, composer, 0);
        impl.exit();
    }
}
