// Stand-in for a Kotlin continuation passed to a suspend-style call.
package unnamed;

public interface SuspendContinuation {
}
