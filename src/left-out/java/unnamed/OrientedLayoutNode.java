/*
 * Layout modifier that measures its child with the incoming maximums but keeps the minimum along
 * only one axis: width for Vertical and height for Horizontal. The child's size is then clamped
 * into the incoming constraints and placed by a PlacementBlock.
 */
package unnamed;

public final class OrientedLayoutNode extends ModifierNodeBase implements LayoutModifierNode {
    public Function2 measurePolicy;
    public LayoutOrientation orientation;

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long j) {
        int j2;
        int i;
        if (this.orientation == LayoutOrientation.Vertical) {
            j2 = ConstraintsUtil.minWidth(j);
        } else {
            j2 = 0;
        }
        if (this.orientation == LayoutOrientation.Horizontal) {
            i = ConstraintsUtil.minHeight(j);
        } else {
            i = 0;
        }
        Renderer renderer = measurable.measure(ConstraintsFactory.create(j2, ConstraintsUtil.maxWidth(j), i, ConstraintsUtil.maxHeight(j)));
        int major = renderer.width;
        // Example: with min width 100, max width 300 and Horizontal orientation, the child is
        // measured with min width 0, and a 50-wide child is reported as 100 wide.
        int i2 = CommonUtils.coerceIn(major, ConstraintsUtil.minWidth(j), ConstraintsUtil.maxWidth(j));
        int minor = renderer.height;
        int i3 = CommonUtils.coerceIn(minor, ConstraintsUtil.minHeight(j), ConstraintsUtil.maxHeight(j));
        return measureScope.layout(i2, i3, Alignment.EMPTY, new PlacementBlock(this, i2, renderer,
                i3, measureScope));
    }
}
