// Stand-in for something that provides a Compose values store.
package unnamed;

public interface StoreProvider {}
