/*
 * Scales a graphics layer vertically from the top centre according to how far the sheet's drag
 * offset lies below its largest anchor. The overshoot is maxAnchor minus offset, or 0 when the
 * offset has reached the anchor. Kind 0 stretches by (height + overshoot) / height, and any other
 * kind applies the reciprocal. For example, a height of 200 with overshoot 20 gives 1.1 for kind 0
 * and about 0.909 otherwise.
 */
package unnamed;

import kotlin.Unit;

public final class OffsetAligner implements ActionSuspendFunction {

    public final int kind;
    public final SheetController sheet;

    public OffsetAligner(SheetController sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object obj) {
        float f = 1.0f;
        SheetController sheet = this.sheet;
        LayerTransform layer = (LayerTransform) obj;
        switch (this.kind) {
            case 0: {
                DragState state = sheet.dragState;
                float offset = state.offsetState.floatValue();
                float maxAnchor = state.anchors().maxAnchor();
                float overshoot;
                if (offset < maxAnchor) {
                    overshoot = maxAnchor - offset;
                } else {
                    overshoot = 0.0f;
                }
                // The height is the float stored in the low 32 bits of the layer size; with no
                // overshoot the scale stays 1.
                layer.setScaleY(overshoot > 0.0f
                        ? (Float.intBitsToFloat((int) (layer.size & 0xFFFFFFFFL)) + overshoot)
                        / Float.intBitsToFloat((int) (layer.size & 0xFFFFFFFFL)) : f);
                layer.setTransformOrigin(PackageUtil.pack(0.5f, 0.0f));
                return Unit.INSTANCE;
            }
            default: {
                DragState state = sheet.dragState;
                float offset = state.offsetState.floatValue();
                float maxAnchor = state.anchors().maxAnchor();
                float overshoot;
                if (offset < maxAnchor) {
                    overshoot = maxAnchor - offset;
                } else {
                    overshoot = 0.0f;
                }
                layer.setScaleY(overshoot > 0.0f
                        ? 1.0f / ((Float.intBitsToFloat((int) (layer.size & 0xFFFFFFFFL)) + overshoot)
                        / Float.intBitsToFloat((int) (layer.size & 0xFFFFFFFFL))) : f);
                layer.setTransformOrigin(PackageUtil.pack(0.5f, 0.0f));
                return Unit.INSTANCE;
            }
        }
    }
}
