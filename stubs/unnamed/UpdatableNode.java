// Stand-in for a Compose node that can be invalidated; counts invalidations.
package unnamed;

public class UpdatableNode {
    public int invalidations;

    public void invalidateNode() {
        invalidations++;
    }
}
