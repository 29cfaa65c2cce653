// Stand-in for a Compose theme colour.
package unnamed;

public final class ThemeColor {
    public final String name;
    public final long argb;

    public ThemeColor(String name, long argb) {
        this.name = name;
        this.argb = argb;
    }
}
