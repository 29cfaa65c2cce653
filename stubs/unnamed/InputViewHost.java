// Stand-in for a Compose text input host: the view it is attached to.
package unnamed;

public final class InputViewHost {
    public final Object view;

    public InputViewHost(Object view) {
        this.view = view;
    }
}
