// Stand-in for a Compose layout node: its layout state and modifier chain.
package unnamed;

public final class TreeNode {
    public final LayoutState layoutState = new LayoutState();
    public final NodeChain nodeChain = new NodeChain();
}
