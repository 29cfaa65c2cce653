// Stand-in for a global one-argument callback.
package unnamed;

public interface Callback {
    void invoke(Object value);
}
