// Stand-in for a Compose packed value class (two 32-bit halves in one long).
package unnamed;

public final class PackedValue {
    public final long value;

    public PackedValue(long value) {
        this.value = value;
    }
}
