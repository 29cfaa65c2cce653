// Stand-in for the Compose effect that installs a values store.
package unnamed;

public final class StoreInstaller {
    public final StoreHolder holder;

    public StoreInstaller(StoreHolder holder) {
        this.holder = holder;
    }
}
