// Stand-in for a request saved across a suspension.
package unnamed;

public final class PendingRequest {
}
