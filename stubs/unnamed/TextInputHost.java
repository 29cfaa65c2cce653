// Stand-in for a Compose text field host: the view it is attached to.
package unnamed;

public final class TextInputHost {
    public final Object view;

    public TextInputHost(Object view) {
        this.view = view;
    }
}
