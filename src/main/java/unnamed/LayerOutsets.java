/*
 * Value type whose equality, hash and text form all use fixed zero sides, so every instance
 * behaves alike and DEFAULT is the shared instance.
 */
package unnamed;

/* Layer outsets whose four sides are all zero */
public final class LayerOutsets {

    public static final LayerOutsets DEFAULT;

    /**
     * Each side comparison is zero against zero, so any two LayerOutsets instances compare equal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LayerOutsets)) return false;
        return FloatUtils.equal(0.0F, 0.0F) &&
               FloatUtils.equal(0.0F, 0.0F) &&
               FloatUtils.equal(0.0F, 0.0F) &&
               FloatUtils.equal(0.0F, 0.0F);
    }
    
    /**
     * Hashes fixed zeros, giving every instance the same hash, as equals requires.
     */
    public int hashCode() {
        return StringUtils.combineHash(0.0F,
               StringUtils.combineHash(0.0F, Float.hashCode(0.0F) * 31, 31), 31) + Float.hashCode(0.0F);
    }
    
    /**
     * Builds the same text for every instance; FloatUtils.format decides how each zero is written.
     */
    public String toString() {
        String leftStr = FloatUtils.format(0.0F);
        String topStr = FloatUtils.format(0.0F);
        String rightStr = FloatUtils.format(0.0F);
        String bottomStr = FloatUtils.format(0.0F);
        return StringUtils.finishBuilder(
            StringUtils.startBuilder("LayerOutsets(left=", leftStr, ", top=", topStr, ", right="),
            rightStr, ", bottom=", bottomStr, ")");
    }
    
    static {
        LayerOutsets defaultOutsets = new LayerOutsets();
        // The non-negativity check runs once, at class load, before DEFAULT is published.
        if (FloatUtils.compare(0.0F, 0.0F) < 0 || 
            FloatUtils.compare(0.0F, 0.0F) < 0 || 
            FloatUtils.compare(0.0F, 0.0F) < 0 || 
            FloatUtils.compare(0.0F, 0.0F) < 0) {
            Assertions.fail("Layer outsets must be non-negative");
        }
        DEFAULT = defaultOutsets;
    }
}
