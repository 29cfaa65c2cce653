/*
 * Single-method contract resolving a request, completing through a suspend-style continuation.
 */
package unnamed;

public interface Resolver {
  Object resolve(ResolveRequest request, ResolveContinuation continuation);
}
