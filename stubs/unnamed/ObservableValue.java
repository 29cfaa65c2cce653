// Stand-in for a Compose state value.
package unnamed;

public final class ObservableValue {
    private final Object value;

    public ObservableValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
