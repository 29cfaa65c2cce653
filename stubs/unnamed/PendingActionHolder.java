// Stand-in for a Compose gesture holder: its disabled state and pending action.
package unnamed;

public final class PendingActionHolder {
    public final ObservableValue disabledState;
    public final CancellableAction pendingAction;

    public PendingActionHolder(ObservableValue disabledState, CancellableAction pendingAction) {
        this.disabledState = disabledState;
        this.pendingAction = pendingAction;
    }
}
