/*
 * A layout wrapper that hands measuring and all four intrinsic size queries to its
 * MeasuringModifier, passing itself and the wrapped inner node, then places and draws that inner
 * node. Alignment lines are read from a ModifierCache when one exists and computed by
 * AlignmentHelper otherwise. The cache is created at construction when the layout node has an
 * owner, or later by ensureCache.
 */
package unnamed;

public final class ModifierLayoutNode extends LayoutWrapper {
    public static final CanvasPaint layoutBoundsPaint;
    public MeasuringModifier modifier;
    public ModifierCache cache;

    static {
        // Static paint shared by all instances for the layout-bounds outline: a 1-pixel stroke in
        // ColorPalette.boundsColor.
        CanvasPaint paint = PaintFactory.create();
        int marker = ColorPalette.marker;
        paint.setColor(ColorPalette.boundsColor);
        paint.setStrokeWidth(1.0F);
        paint.setStyle(1);
        layoutBoundsPaint = paint;
    }

    public ModifierLayoutNode(LayoutTreeNode layoutNode, MeasuringModifier modifier) {
        super(layoutNode);
        this.modifier = modifier;
        cache = layoutNode.owner != null ? new ModifierCache(this) : null;
        // nodes carrying flag bit 0x200 are not supported here
        if ((((ModifierElement) modifier).node.flags & 0x200) != 0) {
            Diagnostics.logError();
            throw null;
        }
    }

    public final void setModifier(MeasuringModifier modifier) {
        // Switching to a different modifier whose node has bit 0x200 only logs an error and keeps
        // the old modifier; an equal modifier is always accepted.
        if (!modifier.equals(this.modifier) && (((ModifierElement) modifier).node.flags & 0x200) != 0) {
            Diagnostics.logError();
            return;
        }
        this.modifier = modifier;
    }

    @Override
    public final int minIntrinsicWidth(int size) {
        MeasuringModifier modifier = this.modifier;
        LayoutWrapper wrapped = this.wrapped;
        wrapped.getClass();
        return modifier.minIntrinsicWidth(this, wrapped, size);
    }

    @Override
    public final void ensureCache() {
        if (cache == null) {
            cache = new ModifierCache(this);
        }
    }

    @Override
    public final LayoutCache getCache() {
        return cache;
    }

    @Override
    public final ModifierElement getTail() {
        return ((ModifierElement) modifier).node;
    }

    @Override
    public final int maxIntrinsicWidth(int size) {
        MeasuringModifier modifier = this.modifier;
        LayoutWrapper wrapped = this.wrapped;
        wrapped.getClass();
        return modifier.maxIntrinsicWidth(this, wrapped, size);
    }

    @Override
    public final void draw(long position, float zIndex, ActionSuspendFunction layerBlock) {
        placeSelf(position, zIndex, layerBlock);
        // Shallow placement stops after this node is placed. Otherwise children are placed while
        // the inner node's placingForAlignment temporarily holds this node's value, and the old
        // value is restored afterwards so it does not carry into later placements.
        if (!isShallowPlacing) {
            prepareToPlace();
            PlacementNode wrapped = this.wrapped;
            wrapped.getClass();
            boolean placingForAlignment = wrapped.placingForAlignment;
            wrapped.placingForAlignment = this.placingForAlignment;
            getMeasureResult().placeChildren();
            wrapped.placingForAlignment = placingForAlignment;
        }
    }

    @Override
    public final int minIntrinsicHeight(int size) {
        MeasuringModifier modifier = this.modifier;
        LayoutWrapper wrapped = this.wrapped;
        wrapped.getClass();
        return modifier.minIntrinsicHeight(this, wrapped, size);
    }

    @Override
    public final int calculateAlignmentLine(AlignmentKey line) {
        LayoutCache cache = this.cache;
        if (cache != null) {
            KeyIntMap alignmentLines = cache.alignmentLines;
            int index = alignmentLines.findIndex(line);
            // When a cache exists, a line missing from it yields Integer.MIN_VALUE instead of
            // falling back to AlignmentHelper.
            if (index >= 0) {
                return alignmentLines.values[index];
            }
            return Integer.MIN_VALUE;
        }
        return AlignmentHelper.calculate(this, line);
    }

    @Override
    public final void performDraw(DrawCanvas canvas, DrawLayer layer) {
        LayoutWrapper wrapped = this.wrapped;
        wrapped.getClass();
        wrapped.render(canvas, layer);
        if (((OwnerView) OwnerLookup.requireOwner(layoutNode)).getShowLayoutBounds()) {
            LayoutWrapper inner = this.wrapped;
            // The outline is drawn only when the inner node's size differs from this node's size
            // or the inner node sits at a nonzero offset.
            if (inner != null && (!IntSizes.areEqual(this.size, inner.size) || !IntOffsets.areEqual(inner.position, 0L))) {
                long size = this.size;
                // Width is the high 32 bits of size and height the low 32. The rectangle is inset
                // by half a pixel so the 1-pixel stroke stays inside; for example, 100x40 gives
                // 0.5,0.5 to 99.5,39.5.
                canvas.drawRect(0.5F, 0.5F, (int) (size >> 32) - 0.5F, (int) (size & 0xffffffffL) - 0.5F, layoutBoundsPaint);
            }
        }
    }

    @Override
    public final int maxIntrinsicHeight(int size) {
        MeasuringModifier modifier = this.modifier;
        LayoutWrapper wrapped = this.wrapped;
        wrapped.getClass();
        return modifier.maxIntrinsicHeight(this, wrapped, size);
    }

    @Override
    public final Renderer measure(long constraints) {
        // Constraints are stored first so Renderer recomputes its clamped position before the
        // modifier measures the wrapped node; onMeasured runs only after the result is set.
        setOffset(constraints);
        MeasuringModifier modifier = this.modifier;
        LayoutWrapper wrapped = this.wrapped;
        wrapped.getClass();
        setMeasureResult(modifier.measure(this, wrapped, constraints));
        onMeasured();
        return this;
    }
}
