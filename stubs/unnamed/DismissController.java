// Stand-in for a Compose sheet controller: its state, dismiss callback and active flag.
package unnamed;

public final class DismissController {
    public Object state;
    public final Object onDismiss;
    public boolean active = true;
    public int refreshes;

    public DismissController(Object state, Object onDismiss) {
        this.state = state;
        this.onDismiss = onDismiss;
    }

    public void refresh() {
        refreshes++;
    }
}
