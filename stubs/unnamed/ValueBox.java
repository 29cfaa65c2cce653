// Stand-in for a Compose node holding a transform.
package unnamed;

public final class ValueBox {
    public Transform transform;
}
