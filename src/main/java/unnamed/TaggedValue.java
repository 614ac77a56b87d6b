/*
 * Immutable record of a tag, start and end ints, and a payload; the constructor takes start and
 * end before the payload.
 */
package unnamed;

public final class TaggedValue {
   public final int tag;
   public final Object payload;
   public final int start;
   public final int end;

   public TaggedValue(int tag, int start, int end, Object payload) {
      this.tag = tag;
      this.payload = payload;
      this.start = start;
      this.end = end;
   }
}
