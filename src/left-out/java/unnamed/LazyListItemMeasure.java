/*
 * Keeps one list's layout settings. It builds a MeasuredItem for an index from the provider's key
 * and content type, the measured placeables and the scope's layout direction.
 */
package unnamed;

import java.util.List;

// Measures single lazy list items with the constraints derived from the cross-axis size.
public final class LazyListItemMeasure extends LazyMeasureBase {
    public final MeasureScope scope;
    public final int itemCount;
    public final int spacing;
    public final Alignment alignment;
    public final int startPadding;
    public final int endPadding;
    public final long itemSpacingPx;
    public final Scrollable2 placeable;
    public final MeasureScope measureHandle;
    public final ItemProvider itemProvider;
    public final long constraints;

    public LazyListItemMeasure(long crossAxisSize, ItemProvider provider, MeasureScope scope, int itemCount, int spacing, Alignment alignment, int startPadding, int endPadding, long itemSpacingPx, Scrollable2 placeable) {
        super(2);
        this.scope = scope;
        this.itemCount = itemCount;
        this.spacing = spacing;
        this.alignment = alignment;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.itemSpacingPx = itemSpacingPx;
        this.placeable = placeable;
        this.itemProvider = provider;
        this.measureHandle = scope;
        // Built from the bounds 0, Offset.toPixels(crossAxisSize), 0 and Integer.MAX_VALUE, with 5
        // as the last argument. measureItem itself uses the constraints its caller passes.
        this.constraints = ConstraintFactory.create(0, Offset.toPixels(crossAxisSize), 0, Integer.MAX_VALUE, 5);
    }

    public final MeasuredItem measureItem(int index, long itemConstraints) {
        Object key = this.itemProvider.getKey(index);
        Object contentType = this.itemProvider.contentTypes.getContentType(index);
        // measurePlaceables, inherited from the base class, receives measureHandle, which is the
        // same scope object.
        List placeables = this.measurePlaceables(this.measureHandle, index, itemConstraints);
        // Spacing is dropped only for the last index. With itemCount 5 and spacing 8, index 4 gets
        // 0 and index 3 gets 8.
        int itemSpacing = index == this.itemCount - 1 ? 0 : this.spacing;
        LayoutDirection layoutDirection = this.scope.owner.getLayoutDirection();
        return new MeasuredItem(index, placeables, this.alignment, layoutDirection, this.startPadding, this.endPadding, itemSpacing, this.itemSpacingPx, key, contentType, this.placeable.context, itemConstraints);
    }
}
