/*
 * A StoreProvider that exposes a single Store through a public final field.
 */
package unnamed;

final public class StoreHolder implements StoreProvider {
    final public Store store;

    public StoreHolder(Store store) {
        this.store = store;
    }
}
