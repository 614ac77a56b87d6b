/*
 * Keeps a scroll offset that follows an anchored rectangle, along with the viewport size and a
 * last index, all in observable state with a saver for restoring. updateBounds scrolls only when
 * the anchor's top-left corner has moved. It then clamps the offset to the range from zero to the
 * viewport size.
 */
package unnamed;

public final class ScrollAnchorState {
   public static final StateSaver Saver = Savers.of(new SaveFunction(18), new RestoreFunction(24));
   public final MutableFloatValue offset$delegate;
   public final MutableFloatValue viewportSize$delegate;
   public final MutableIntValue lastIndex$delegate;
   public RectBounds bounds;
   public long currentAnchor;
   public final MutableValueState orientation$delegate;

   public ScrollAnchorState(ScrollOrientation orientation, float offset) {
      this.offset$delegate = androidx.compose.runtime.d.f(offset);
      this.viewportSize$delegate = androidx.compose.runtime.d.f(0.0F);
      this.lastIndex$delegate = androidx.compose.runtime.d.g(0);
      this.bounds = RectBounds.ZERO;
      this.currentAnchor = SelectionRange.ZERO;
      this.orientation$delegate = androidx.compose.runtime.d.i(orientation, SharedKeys.EQUALITY_POLICY);
   }

   public final void updateBounds(ScrollOrientation orientation, RectBounds bounds, int viewportStartOffset, int viewportEndOffset) {
      // maximum is the span between the two viewport offsets. It is stored as the size and used as
      // the clamp's upper bound.
      float maximum = viewportEndOffset - viewportStartOffset;
      this.viewportSize$delegate.setFloatValue(maximum);
      float start = bounds.left;
      float top = bounds.top;
      RectBounds previous = this.bounds;
      MutableFloatValue offset = this.offset$delegate;
      if (start != previous.left || top != previous.top) {
         // Chooses the axis: top and bottom when vertical, left and right otherwise.
         boolean isVertical = orientation == ScrollOrientation.Vertical;
         if (isVertical) {
            start = top;
         }

         float end;
         if (isVertical) {
            end = bounds.bottom;
         } else {
            end = bounds.right;
         }

         float visibleStart = offset.getFloatValue();
         float visibleSize = viewportStartOffset;
         float visibleEnd = visibleStart + visibleSize;
         // Scroll just enough to bring the anchored range into the visible window
         float difference = end > visibleEnd || start < visibleStart && end - start > visibleSize
               ? end - visibleEnd
               : start < visibleStart && end - start <= visibleSize ? start - visibleStart : 0.0F;
         // Example: offset 100 and window size 50 give visibleEnd 150. An anchor from 120 to 170
         // gives a difference of 20, so the new offset is 120. An anchor from 80 to 90 gives start
         // minus visibleStart, which is -20.
         offset.setFloatValue(offset.getFloatValue() + difference);
         this.bounds = bounds;
      }

      // The clamp runs on every call, even when the anchor did not move, because the viewport size
      // may have changed.
      offset.setFloatValue(SharedBase.coerceIn(offset.getFloatValue(), 0.0F, maximum));
      this.lastIndex$delegate.setIntValue(viewportStartOffset);
   }
}
