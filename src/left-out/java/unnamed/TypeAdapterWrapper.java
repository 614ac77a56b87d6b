/*
 * Adapts JSON values in one of two ways, fixed by the constructor used. Kind 0 reads and writes a
 * whole collection and delegates each item to an element adapter. Kind 1 delegates to a wrapped
 * adapter and checks each value read against a class. The adapter and element fields hold
 * different types per kind and are cast back in each branch.
 */
package unnamed;

import java.util.Collection;

public final class TypeAdapterWrapper extends BaseTypeAdapter {
   public final int kind;
   public final Object adapter;
   public final Object element;

   public TypeAdapterWrapper(ElementAdapter element, CollectionFactory adapter) {
      super();
      this.kind = 0;
      this.element = element;
      this.adapter = adapter;
   }

   @Override
   public final Object read(JsonInput reader) {
      Object adapter = this.adapter;
      Object element = this.element;
      switch (this.kind) {
         case 0: {
            Collection collection;
            // 9 is the null token
            if (reader.peek() == 9) {
               reader.nextNull();
               collection = null;
            } else {
               // Each read gets a new collection from the factory, and items are added in array
               // order until hasNext is false, so an empty array yields an empty collection, not
               // null.
               collection = (Collection) ((CollectionFactory) adapter).create();
               reader.beginArray();
               while (reader.hasNext()) {
                  // Reading goes through element.delegate, while writing calls element.write
                  // directly.
                  collection.add(((ElementAdapter) element).delegate.read(reader));
               }
               reader.endArray();
            }
            return collection;
         }
         default: {
            Class type = (Class) element;
            Object value = ((TypeAdapterHolder) adapter).delegate.read(reader);
            // Null passes this check, so a JSON null reads as null. Any other value must be an
            // instance of the class, or the exception names both classes and the reader's path.
            if (value != null && !type.isInstance(value)) {
               throw new JsonTypeMismatchException("Expected a " + type.getName() + " but was " + value.getClass().getName()
                     + "; at path " + reader.getPath());
            }
            return value;
         }
      }
   }

   @Override
   public final void write(JsonOutput writer, Object value) {
      switch (this.kind) {
         case 0: {
            Collection collection = (Collection) value;
            // A null collection is written as a JSON null, matching how read returns null.
            if (collection == null) {
               writer.nullValue();
            } else {
               writer.beginArray();
               for (Object item : collection) {
                  ((ElementAdapter) this.element).write(writer, item);
               }
               writer.endArray();
            }
            return;
         }
         default:
            ((TypeAdapterHolder) this.adapter).delegate.write(writer, value);
            return;
      }
   }

   public TypeAdapterWrapper(TypeAdapterHolder adapter, Class element) {
      super();
      this.kind = 1;
      this.adapter = adapter;
      this.element = element;
   }
}
