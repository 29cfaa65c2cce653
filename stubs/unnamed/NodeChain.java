// Stand-in for a Compose node's modifier chain.
package unnamed;

public final class NodeChain {
    public Object head;
}
