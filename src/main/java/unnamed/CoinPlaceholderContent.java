/*
 * Draws a coin placeholder in one of two layouts, chosen by kind. Kind 0 draws a row with a logo
 * box, the "cryptoc" label and an optional title. Any other kind draws a column with an icon box,
 * a message taken from a string resource, an optional hint line and an action button. The compact
 * flag shrinks sizes and text throughout. Start and end group calls wrap each conditional part,
 * and each branch uses its own group key.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;

public final class CoinPlaceholderContent implements ContentFunction {
    public final boolean compact;
    public final int kind;
    public final String title;

    public CoinPlaceholderContent(int kind, String title, boolean compact) {
        this.kind = kind;
        this.compact = compact;
        this.title = title;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changed) {
        int kind = this.kind;
        // Only the default branch uses this. Compact gives a 40 box with radius 20, and full gives
        // a 54 box with radius 27. Either way the radius is half the side, so the clip is round.
        float cornerRadius = 20.0F;
        boolean compact = this.compact;
        switch (kind) {
            case 0:
                ComposeContext rowComposer = (ComposeContext) composerArg;
                float logoSize;
                // The logo square is 16 on each side when compact and 18 otherwise, and is clipped
                // with a corner radius of 4.
                if (compact) {
                    logoSize = 16.0F;
                } else {
                    logoSize = 18.0F;
                }

                BoxLayout.box(ShapeModifiers.roundedClip(SizeModifiers.height(SizeModifiers.width(logoSize), logoSize), 4.0F), null, PlaceholderContents.logo, rowComposer, 384, 2);
                Spacers.spacer(SizeModifiers.width(6.0F), rowComposer, 0);
                ThemeColor color = Palette.TEXT_PRIMARY;
                long fontSize;
                if (compact) {
                    fontSize = TextUnits.sp(12);
                } else {
                    fontSize = TextUnits.sp(14);
                }

                // The label text is 12sp bold when compact and 14sp bold otherwise.
                TextBlocks.text("cryptoc", (ModifierChain) null, new TextStyleSpec(color, new FontSize(fontSize), new FontWeightValue(700), 120), 0, rowComposer, 6, 10);
                String title = this.title;
                ComposeContextImpl rowGroup = (ComposeContextImpl) rowComposer;
                // With a title, a spacer and 11sp secondary text follow the label; without one, an
                // empty group is opened. Both paths are closed by the single endGroup below.
                if (title != null) {
                    rowGroup.startGroup(-2068520776);
                    Spacers.spacer(RowContent.spacerModifier(), rowGroup, 0);
                    color = Palette.TEXT_SECONDARY;
                    TextBlocks.text(title, (ModifierChain) null, new TextStyleSpec(color, new FontSize(TextUnits.sp(11)), new FontWeightValue(500), 120), 0, rowGroup, 0, 10);
                } else {
                    rowGroup.startGroup(-2071564852);
                }

                rowGroup.endGroup(false);
                return Unit.INSTANCE;
            // Every kind other than 0 reaches this layout.
            default:
                ComposeContext columnComposer = (ComposeContext) composerArg;
                float boxSize;
                if (compact) {
                    boxSize = 40.0F;
                } else {
                    boxSize = 54.0F;
                }

                // Sets the radius to half of 54, to match the full-size box.
                if (!compact) {
                    cornerRadius = 27.0F;
                }

                ModifierChain iconModifier = ShapeModifiers.roundedClip(SizeModifiers.height(SizeModifiers.width(boxSize), boxSize), cornerRadius);
                ThemeColor surface = Palette.SURFACE;
                iconModifier = BackgroundModifiers.withBackground(iconModifier, surface);
                // The icon lambda is remembered under a fixed key, so it is reused across
                // recompositions of this content.
                ComposableLambdaRef icon = ComposableLambdas.remember(-1660024431, new IconContent(2, compact), columnComposer);
                BoxLayout.box(iconModifier, Alignments.CENTER, icon, columnComposer, 384, 0);
                // This shared empty base is reused for the spacers and the button modifier chain.
                EmptyModifier modifier = EmptyModifier.INSTANCE;
                Spacers.spacer(SizeModifiers.height(modifier, 8.0F), columnComposer, 0);
                ComposeContextImpl columnGroup = (ComposeContextImpl) columnComposer;
                // The message is resolved through the composition's Context local, so it follows
                // the app's current resources.
                String message = ((Context) columnGroup.consume(AndroidLocals.CONTEXT)).getString(2131820980);
                int messageSize;
                // The message is 15sp bold when compact and 17sp bold otherwise.
                if (compact) {
                    messageSize = 15;
                } else {
                    messageSize = 17;
                }

                TextBlocks.text(
                        message,
                        (ModifierChain) null,
                        new TextStyleSpec(Palette.TEXT_PRIMARY, new FontSize(TextUnits.sp(messageSize)), new FontWeightValue(700), 120),
                        0,
                        columnGroup,
                        0,
                        10
                );
                // The secondary hint line appears only in the full layout; compact mode opens an
                // empty group under its own key.
                if (!compact) {
                    columnGroup.startGroup(-1316967828);
                    Spacers.spacer(SizeModifiers.height(modifier, 2.0F), columnGroup, 0);
                    TextBlocks.text(
                            "Add coins to track their prices here.",
                            (ModifierChain) null,
                            new TextStyleSpec(Palette.TEXT_SECONDARY, new FontSize(TextUnits.sp(12)), (FontWeightValue) null, 124),
                            0,
                            columnGroup,
                            6,
                            10
                    );
                } else {
                    columnGroup.startGroup(-1330336237);
                }

                columnGroup.endGroup(false);
                Spacers.spacer(SizeModifiers.height(modifier, 10.0F), columnGroup, 0);
                // The action button combines a surface background clipped at radius 18 and padded
                // by 16 and 8 with a modifier built from this.title.
                BoxLayout.box(
                        ModifierExtensions.combine(
                                Paddings.padding(BackgroundModifiers.withBackground(ShapeModifiers.roundedClip(modifier, 18.0F), surface), 16.0F, 8.0F),
                                TitleModifiers.of(this.title, columnGroup)
                        ),
                        null,
                        PlaceholderContents.action,
                        columnGroup,
                        384,
                        2
                );
                return Unit.INSTANCE;
        }
    }
}
