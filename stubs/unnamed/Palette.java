// Stand-in for the placeholder's theme colours.
package unnamed;

public final class Palette {
    public static final ThemeColor TEXT_PRIMARY = new ThemeColor("textPrimary", 0xFFF2F4F7L);
    public static final ThemeColor TEXT_SECONDARY = new ThemeColor("textSecondary", 0xFF98A2B3L);
    public static final ThemeColor SURFACE = new ThemeColor("surface", 0xFF1D2939L);
}
