/*
 * Holds selection and focus state as plain mutable fields: an active flag, several focus targets
 * for handles, two callbacks and the visible rectangle. The setters only store values and nothing
 * here reacts to a change, so callers must read the fields when they need them.
 */
package unnamed;

public final class MutableLayoutState implements SelectionFocusState {
   public boolean active;
   public FocusTarget cursorHandle;
   public FocusTarget selectionHandle;
   public FocusTarget dragHandle;
   public FocusTarget insertionHandle;
   public FocusTarget selectAllHandle;
   public FocusTarget magnifierHandle;
   public FocusTarget startHandle;
   public FocusTarget endHandle;
   public UnaryFunction onSelectionChanged;
   public UnaryFunction onHandleDragged;
   public RectBounds visibleRect;

   @Override
   public final boolean isActive() {
      return this.active;
   }

   @Override
   public final void setOnSelectionChanged(FocusChangeCallback onSelectionChanged) {
      // The interface's callback type is stored in a function-typed field, so that type must also
      // implement the function type for the assignment to compile.
      this.onSelectionChanged = onSelectionChanged;
   }

   @Override
   public final void setActive(boolean active) {
      this.active = active;
   }

   @Override
   public final void setVisibleRect(RectBounds visibleRect) {
      this.visibleRect = visibleRect;
   }

   @Override
   public final void setOnHandleDragged(FocusChangeCallback onHandleDragged) {
      this.onHandleDragged = onHandleDragged;
   }
}
