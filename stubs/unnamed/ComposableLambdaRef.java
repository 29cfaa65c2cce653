// Stand-in for a remembered composable lambda.
package unnamed;

public final class ComposableLambdaRef {
    public final int key;
    public final ContentFunction body;

    public ComposableLambdaRef(int key, ContentFunction body) {
        this.key = key;
        this.body = body;
    }
}
