// Stand-in for a text style's font size (a packed TextUnit).
package unnamed;

public final class FontSize {
    public final long packed;

    public FontSize(long packed) {
        this.packed = packed;
    }
}
