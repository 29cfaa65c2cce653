// Stand-in for a Compose host state: the content it shows.
package unnamed;

public final class HostState {
    public final Object content;

    public HostState(Object content) {
        this.content = content;
    }
}
