// Stand-in for a handle to a Compose scope owner.
package unnamed;

public final class ScopeOwnerHandle {
    public final ScopeOwner owner;

    public ScopeOwnerHandle(ScopeOwner owner) {
        this.owner = owner;
    }
}
