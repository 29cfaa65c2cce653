// Stand-in for Compose's managed values store: installed once into a composition.
package unnamed;

public final class ValuesStore implements Store {
    public boolean disposed;
    public boolean entered;
    public int installs;

    public void install() {
        installs++;
    }
}
