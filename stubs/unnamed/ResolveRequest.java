// Stand-in for a resolver's request.
package unnamed;

public final class ResolveRequest {
}
