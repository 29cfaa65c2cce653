// Stand-in for a Compose modifier node that can be invalidated; counts invalidations.
package unnamed;

public class InvalidatableNode extends AttachableNode {
    public int invalidations;

    public void invalidateNode() {
        invalidations++;
    }
}
