// Stand-in for a Compose scope owner.
package unnamed;

public class ScopeOwner {}
