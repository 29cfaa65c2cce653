// Stand-in for a Compose value holder.
package unnamed;

public final class ValueHolder {}
