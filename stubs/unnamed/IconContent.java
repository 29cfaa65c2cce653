// Stand-in for the placeholder's coin icon: a coin glyph, smaller when compact.
package unnamed;

import kotlin.Unit;

public final class IconContent implements ContentFunction {
    private final boolean compact;

    public IconContent(int kind, boolean compact) {
        this.compact = compact;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ((ComposeContextImpl) composer).emit("Icon coin " + (compact ? 20 : 28));
        return Unit.INSTANCE;
    }
}
