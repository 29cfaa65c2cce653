// Stand-in for Compose's rememberComposableLambda.
package unnamed;

public final class ComposableLambdas {
    public static ComposableLambdaRef remember(int key, ContentFunction body, ComposeContext composer) {
        // This stub builds a new reference on every call and ignores the composer, where Compose
        // keeps one lambda across recompositions.
        return new ComposableLambdaRef(key, body);
    }
}
