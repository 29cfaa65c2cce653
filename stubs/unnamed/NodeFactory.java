// Stand-in for a Compose factory of delegate nodes built from a callback.
package unnamed;

public final class NodeFactory {
    public static Object create(NodeCallback callback) {
        return callback;
    }
}
