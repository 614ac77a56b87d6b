/*
 * Hands each text layout request straight to the layout delegate created with this host, passing
 * along the block, options, constraints and callback.
 */
package unnamed;

public final class TextLayoutHost extends SharedBase {
   public final LayoutDelegate layoutDelegate = new LayoutDelegate();

   public final void measureLayout(LayoutBlock createLayoutBlock, MeasureOptions measureOptions, LayoutConstraints constraints, LayoutCallback onTextLayoutBlock) {
      this.layoutDelegate.layout(createLayoutBlock, measureOptions, constraints, onTextLayoutBlock);
   }
}
