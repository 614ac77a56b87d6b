/*
 * Descriptor wrapper that marks a delegate descriptor as nullable: isNullable is always true and
 * the name gains a trailing '?'. Every element query, the kind, the annotations and isInline
 * forward to the delegate. Equality and hashing depend only on the delegate, so two wrappers
 * around equal delegates are equal.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class NullableTypeWrapper implements InlineClass, NameSetProvider {
   public final InlineClass delegate;
   public final String name;
   public final Set supertypes;

   public NullableTypeWrapper(InlineClass delegate) {
      this.delegate = delegate;
      String delegateName = delegate.getName();
      // A delegate named "Foo" yields "Foo?". The name is fixed at construction, so it reflects
      // the delegate's name at that moment.
      this.name = delegateName + '?';
      // The supertype name set is computed once here and returned as-is by getSupertypes.
      this.supertypes = FontFileLoader.namesOf(delegate);
   }

   @Override
   public final String getName() {
      return this.name;
   }

   @Override
   public final DescriptorKind getKind() {
      return this.delegate.getKind();
   }

   @Override
   public final Set getSupertypes() {
      return this.supertypes;
   }

   @Override
   public final boolean isNullable() {
      return true;
   }

   @Override
   public final int getElementIndex(String elementName) {
      return this.delegate.getElementIndex(elementName);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NullableTypeWrapper)) {
         return false;
      } else {
         InlineClass otherDelegate = ((NullableTypeWrapper) other).delegate;
         return Checks.areEqual(this.delegate, otherDelegate);
      }
   }

   @Override
   public final int getElementCount() {
      return this.delegate.getElementCount();
   }

   @Override
   public final String getElementName(int index) {
      return this.delegate.getElementName(index);
   }

   @Override
   public final List getAnnotations() {
      return this.delegate.getAnnotations();
   }

   @Override
   public final List getElementAnnotations(int index) {
      return this.delegate.getElementAnnotations(index);
   }

   @Override
   public final int hashCode() {
      // The hash is derived solely from the delegate's hash, which keeps it consistent with
      // equals, since equals also compares only delegates.
      return this.delegate.hashCode() * 31;
   }

   @Override
   public final InlineClass getElementDescriptor(int index) {
      return this.delegate.getElementDescriptor(index);
   }

   @Override
   public final boolean isInline() {
      return this.delegate.isInline();
   }

   @Override
   public final boolean isElementOptional(int index) {
      return this.delegate.isElementOptional(index);
   }

   @Override
   public final String toString() {
      // This uses the delegate's toString, not getName, so the text can differ from the stored
      // name.
      return this.delegate + "?";
   }
}
