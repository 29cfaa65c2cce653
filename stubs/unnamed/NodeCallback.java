// Stand-in for a Compose callback lambda bound to its owner node.
package unnamed;

public final class NodeCallback {
    public final Object owner;
    public final int kind;

    public NodeCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
