// Stand-in for a Compose TextStyle: colour, size and weight.
package unnamed;

public final class TextStyleSpec {
    public final ThemeColor color;
    public final FontSize fontSize;
    public final FontWeightValue fontWeight;

    /**
     * Ignores defaults; keeps only colour, size and weight.
     */
    public TextStyleSpec(ThemeColor color, FontSize fontSize, FontWeightValue fontWeight, int defaults) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
    }

    @Override
    public String toString() {
        return color.name + " " + TextUnits.value(fontSize.packed) + "sp" + (fontWeight != null ? " w" + fontWeight.weight : "");
    }
}
