// Stand-in for react-navigation's Material Symbols module: resolves a symbol name to its glyph.
package org.reactnavigation;

public final class MaterialSymbolModule {
    public final String symbol;

    public MaterialSymbolModule(String symbol) {
        this.symbol = symbol;
    }

    /** The symbol's glyph: its ligature text, lower case with underscores. */
    public static Object glyph(MaterialSymbolModule module) {
        return module.symbol.trim().toLowerCase(java.util.Locale.ROOT).replace(' ', '_');
    }
}
