// Stand-in for a Compose graphics transform.
package unnamed;

public final class Transform {}
