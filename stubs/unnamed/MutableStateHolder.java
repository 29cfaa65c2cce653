// Stand-in for a Compose mutable state holding one value.
package unnamed;

public final class MutableStateHolder {
    public Object value;
    public final StatePolicy policy;

    public MutableStateHolder(Object value, StatePolicy policy) {
        this.value = value;
        this.policy = policy;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
