// Stand-in for a Compose state holding a packed value.
package unnamed;

public final class PackedValueState {
    public long value;

    public PackedValueState(long value) {
        this.value = value;
    }

    public long currentValue() {
        return value;
    }
}
