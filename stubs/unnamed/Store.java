// Stand-in for a Compose values store.
package unnamed;

public interface Store {}
