/*
 * Holds a source object and a start offset into it, passing the slice size to SourceBase.
 */
package unnamed;

public final class SlicedSource extends SourceBase {
   public final Object source;
   public final int offset;

   public SlicedSource(Object source, int offset, int size) {
      super(size);
      this.source = source;
      this.offset = offset;
   }
}
