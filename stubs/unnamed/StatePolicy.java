// Stand-in for a Compose snapshot mutation policy.
package unnamed;

public final class StatePolicy {
    public static final StatePolicy DEFAULT = new StatePolicy();
}
