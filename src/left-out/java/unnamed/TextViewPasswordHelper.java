/*
 * Keeps a TextView's emoji filter and transformation in step with an enabled flag. Enabling
 * appends this helper's EmojiFilter and wraps the transformation in an EmojiTransformation;
 * disabling strips every EmojiFilter and unwraps it. setTransformationEnabled stores the flag
 * first, then reapplies both to the view.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class TextViewPasswordHelper extends ViewHelperBase {
   public boolean enabled = true;
   public final TextView textView;
   public final EmojiFilter filter;

   public TextViewPasswordHelper(TextView textView) {
      this.textView = textView;
      this.filter = new EmojiFilter(textView);
   }

   @Override
   public final InputFilter[] applyFilters(InputFilter[] filters) {
      boolean enabled = this.enabled;
      int index = 0;
      if (!enabled) {
         // Remove every emoji filter, keyed by its position.
         SparseArray matches = new SparseArray(1);
         for (int i = 0; i < filters.length; i++) {
            InputFilter current = filters[i];
            if (current instanceof EmojiFilter) {
               matches.put(i, current);
            }
         }

         // With no emoji filters the original array is returned without a copy.
         if (matches.size() == 0) {
            return filters;
         }

         int length = filters.length;
         // Example: [A, E, B] with E an EmojiFilter records index 1 and yields a two-slot array
         // [A, B].
         InputFilter[] result = new InputFilter[filters.length - matches.size()];
         int next = 0;
         for (; index < length; index++) {
            // A negative indexOfKey means the position was not recorded, so that filter is kept.
            if (matches.indexOfKey(index) < 0) {
               result[next] = filters[index];
               next++;
            }
         }

         return result;
      } else {
         int length = filters.length;
         for (int i = 0; i < length; i++) {
            // The check is by identity, so only this helper's own filter prevents a second copy;
            // another EmojiFilter instance does not.
            if (filters[i] == this.filter) {
               return filters;
            }
         }

         // The filter is appended after the existing ones, so they keep their order.
         InputFilter[] result = new InputFilter[filters.length + 1];
         System.arraycopy(filters, 0, result, 0, length);
         result[length] = this.filter;
         return result;
      }
   }

   @Override
   public final boolean isEnabled() {
      return this.enabled;
   }

   @Override
   public final void updateTransformation(boolean update) {
      // A false argument leaves the view unchanged.
      if (update) {
         TextView view = this.textView;
         TransformationMethod method = view.getTransformationMethod();
         view.setTransformationMethod(this.wrapTransformation(method));
      }
   }

   @Override
   public final void setTransformationEnabled(boolean enabled) {
      // The flag is stored first because wrapTransformation and applyFilters both read it.
      this.enabled = enabled;
      TextView view = this.textView;
      TransformationMethod method = view.getTransformationMethod();
      view.setTransformationMethod(this.wrapTransformation(method));
      view.setFilters(this.applyFilters(view.getFilters()));
   }

   @Override
   public final TransformationMethod wrapTransformation(TransformationMethod method) {
      if (this.enabled) {
         if (method instanceof EmojiTransformation) {
            return method;
         }

         // Password transformations are left unwrapped so their masking is not altered.
         if (method instanceof PasswordTransformationMethod) {
            return method;
         }

         return new EmojiTransformation(method);
      } else if (method instanceof EmojiTransformation) {
         // Disabling restores the transformation that the wrapper held.
         return ((EmojiTransformation)method).original;
      } else {
         return method;
      }
   }
}
