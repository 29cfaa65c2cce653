// Stand-in for a cancellable Compose job; records whether it was cancelled.
package unnamed;

public final class CancellableAction {
    public boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
