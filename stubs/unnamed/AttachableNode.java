// Stand-in for a Compose modifier node that may be attached.
package unnamed;

public class AttachableNode {
    public boolean attached;
}
