// Stand-in for a Kotlin continuation passed to Resolver.resolve.
package unnamed;

public interface ResolveContinuation {
}
