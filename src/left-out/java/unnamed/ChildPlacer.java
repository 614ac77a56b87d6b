/*
 * Places the measured pieces of a field layout when invoked with a Painter, then returns Unit.
 * invoke reads the floating label from lambdaHolder, density and layout direction from the density
 * scope, and spacing, alignment and padding from the measure policy. totalWidth acts as the
 * vertical extent and totalHeight as the horizontal one. Every piece except topPlaceable and
 * labelPlaceable is skipped when null.
 */
package unnamed;

import kotlin.Unit;

public final class ChildPlacer implements ActionSuspendFunction {
    public final FieldMeasurePolicy layoutConfig;
    public final int totalWidth;
    public final int totalHeight;
    public final Renderer leadingIcon;
    public final Renderer trailingIcon;
    public final Renderer leadingLabel;
    public final Renderer trailingLabel;
    public final Renderer labelPlaceable;
    public final NullableWrapper lambdaHolder;
    public final Renderer supportingPlaceable;
    public final Renderer topPlaceable;
    public final Renderer bottomPlaceable;
    public final DensityScope density;
    public final float alignmentBias;


    public ChildPlacer(FieldMeasurePolicy config, int i, int i2, Renderer layoutable, 
                       Renderer layoutable2, Renderer layoutable3, Renderer layoutable4, 
                       Renderer layoutable5, NullableWrapper layoutableWrapper, 
                       Renderer layoutable6, Renderer layoutable7, 
                       Renderer layoutable8, DensityScope densityScope, float f) {
        this.layoutConfig = config;
        this.totalWidth = i;
        this.totalHeight = i2;
        this.leadingIcon = layoutable;
        this.trailingIcon = layoutable2;
        this.leadingLabel = layoutable3;
        this.trailingLabel = layoutable4;
        this.labelPlaceable = layoutable5;
        this.lambdaHolder = layoutableWrapper;
        this.supportingPlaceable = layoutable6;
        this.topPlaceable = layoutable7;
        this.bottomPlaceable = layoutable8;
        this.density = densityScope;
        this.alignmentBias = f;
    }


    @Override
    public final Object invoke(Object obj) {
        Painter passable = (Painter) obj;
        
        // Read at invoke time, so the label current when placement runs is used; null skips the
        // label step.
        Renderer layoutable = 
            (Renderer) this.lambdaHolder.value;
        DensityScope sigmaInstruction = this.density;
        float density = sigmaInstruction.getDensity();
        LayoutDir layoutDirection = sigmaInstruction.getLayoutDirection();
        FieldMeasurePolicy dataBlock = this.layoutConfig;
        // Icon spacing in pixels, subtracted from the start or end padding next to an icon, with
        // the difference floored at zero.
        float f = sigmaInstruction.toPx(dataBlock.iconSpacing);
        FieldAlignment alignment = dataBlock.alignment;
        PaddingSpec padding = dataBlock.padding;
        
        // The top piece goes to the origin with place, while most later pieces use placeRelative.
        Painter.place(passable, this.topPlaceable, 0, 0);
        
        Renderer layoutable2 = this.bottomPlaceable;
        // i2 is the row height left after reserving the bottom piece: totalWidth 120 with a
        // 20-pixel bottom piece gives 100, and with no bottom piece the row keeps all 120.
        int i = layoutable2 != null ? layoutable2.height : 0;
        int i2 = this.totalWidth - i;
        // Top padding is scaled by density and rounded, so 8 at density 2.0 gives 16.
        int topPadding = Rounding.roundToInt(padding.getTop() * density);
        Renderer layoutable4 = this.leadingIcon;
        Renderer layoutable5 = this.trailingIcon;
        if (layoutable4 != null) {
            // Centres the leading icon vertically in the row: a 100-pixel row and a 24-pixel icon
            // give y = 38.
            Painter.placeRelative(passable, layoutable4, 0, Math.round(((i2 - layoutable4.height) / 2.0f) * 1.0f));
        }
        int measuredWidth = this.totalHeight;
        if (layoutable != null) {
            // A single-line field centres the label in the row; otherwise the label starts at the
            // top padding.
            int startY = dataBlock.singleLine ? Math.round(((i2 - layoutable.height) / 2.0f) * 1.0f) : topPadding;
            // lerpInt receives alignmentBias with the resting y and -(height/2), which is half the
            // label height above the top; for a 16-pixel label that end point is -8.
            int labelY = Tasks.lerpInt(this.alignmentBias, startY, -(layoutable.height / 2));
            float f2 = CommonDefs.startPadding(padding, layoutDirection) * density;
            float f3 = CommonDefs.endPadding(padding, layoutDirection) * density;
            float fWidth;
            if (layoutable4 == null) {
                fWidth = f2;
            } 
            else {
                // With a leading icon the inset is its width plus start padding minus spacing,
                // never less than the width alone. Icon 48, padding 16 and spacing 12 give 52;
                // padding 8 gives 48.
                fWidth = layoutable4.width + (f2 - f < 0.0f ? 0.0f : f2 - f);
            }
            float fWidth2;
            if (layoutable5 == null) {
                fWidth2 = f3;
            }
            else {
                fWidth2 = layoutable5.width + (f3 - f < 0.0f ? 0.0f : f3 - f);
            }
            LayoutDir layoutDirection2 = LayoutDir.Ltr;
            // Picks the left-hand inset for the current direction, because the label x below is
            // passed to place rather than placeRelative.
            float f4 = layoutDirection == layoutDirection2 ? f2 : f3;
            float f5 = layoutDirection == layoutDirection2 ? fWidth : fWidth2;
            // There are two candidate x positions: one aligned within the width between the icon
            // insets, the other within the width between the bare paddings. Each is shifted by its
            // own left inset, and the pair is interpolated with alignmentBias.
            float alignedX = alignment.horizontal.align(layoutable.width, measuredWidth - Rounding.roundToInt(fWidth + fWidth2), layoutDirection);
            HorizontalAligner horizontalAlignment = Alignments.horizontalOf(alignment);
            int i3 = layoutable.width;
            // The result of horizontalOf is cast to BiasAligner, so it must be one.
            float alignedX2 = ((BiasAligner) horizontalAlignment).align(i3, measuredWidth - Rounding.roundToInt(f2 + f3), layoutDirection);
            Painter.place(passable, layoutable, Rounding.roundToInt(Tasks.lerpFloat(alignedX + f5, alignedX2 + f4, this.alignmentBias)), labelY);
        }
        
        Renderer layoutable9 = this.leadingLabel;
        if (layoutable9 != null) {
            Painter.placeRelative(passable, layoutable9, layoutable4 != null ? 
                layoutable4.width : 0, 
                FieldMeasurePolicy.verticalPosition(0, dataBlock, i2, topPadding, layoutable, layoutable9));
        }
        Renderer layoutable10 = this.labelPlaceable;
        Renderer layoutable11 = this.supportingPlaceable;
        // Main and supporting pieces start after the leading icon and leading label, so widths 48
        // and 30 give x = 78.
        int iWidth = (layoutable4 != null ? layoutable4.width : 0) + (layoutable9 != null ? layoutable9.width : 0);
        
        // labelPlaceable is placed without a null check, unlike the optional pieces.
        Painter.placeRelative(passable, layoutable10, iWidth, FieldMeasurePolicy.verticalPosition(0, dataBlock, i2, topPadding, layoutable, layoutable10));
        if (layoutable11 != null) {
            Painter.placeRelative(passable, layoutable11, iWidth, FieldMeasurePolicy.verticalPosition(0, dataBlock, i2, topPadding, layoutable, layoutable11));
        }
        
        Renderer layoutable13 = this.trailingLabel;
        if (layoutable13 != null) {
            // Right-aligned just before the trailing icon: width 300, icon 48 and label 30 give x
            // = 222.
            Painter.placeRelative(passable, layoutable13, measuredWidth - (layoutable5 != null ? 
                layoutable5.width : 0) - layoutable13.width, 
                FieldMeasurePolicy.verticalPosition(0, dataBlock, i2, topPadding, layoutable, layoutable13));
        }
        if (layoutable5 != null) {
            Painter.placeRelative(passable, layoutable5, measuredWidth - layoutable5.width, Math.round(((i2 - layoutable5.height) / 2.0f) * 1.0f));
        }
        if (layoutable2 != null) {
            // The bottom piece starts directly below the row, at y = i2.
            Painter.placeRelative(passable, layoutable2, 0, i2);
        }

        return Unit.INSTANCE;
    }
}
