// Stand-in for the placeholder's fixed parts: the app logo and the button label.
package unnamed;

import kotlin.Unit;

public final class PlaceholderContents {
    public static final ContentFunction logo = (scope, composer, changed) -> {
        ((ComposeContextImpl) composer).emit("Image logo");
        return Unit.INSTANCE;
    };

    public static final ContentFunction action = (scope, composer, changed) -> {
        TextBlocks.text("Add coins", null, new TextStyleSpec(Palette.TEXT_PRIMARY, new FontSize(TextUnits.sp(13)), new FontWeightValue(600), 0),
                0, (ComposeContext) composer, 0, 0);
        return Unit.INSTANCE;
    };
}
