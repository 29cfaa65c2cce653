// Stand-in for Compose's node invalidation pass: pending layout nodes and nodes, with per-index
// results; applying a node records it and invalidates it when it can be.
package unnamed;

public final class NodeInvalidator {
    public boolean scheduled;
    public NodeVector pendingLayoutNodes;
    public NodeVector layoutNodeResults;
    public NodeVector pendingNodes;
    public NodeVector nodeResults;

    public static void applyTo(AttachableNode node, InvalidationSet set) {
        set.nodes.add(node);
        if (node instanceof InvalidatableNode) ((InvalidatableNode) node).invalidateNode();
    }
}
