// Stand-in for a Compose source of packed values.
package unnamed;

public interface PackedValueSource {
    long currentValue();
}
