// Stand-in for a Compose value provider.
package unnamed;

public interface ValueProvider {}
