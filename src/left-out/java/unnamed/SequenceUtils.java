/*
 * Static helpers that wrap an iterator as a sequence, generate a sequence from a seed and a step
 * function, map a sequence, and read its last element or copy it into a list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceUtils extends Tasks {
   public static ValueSequence asSequence(Iterator iterator) {
      iterator.getClass();
      IteratorSource iteratorSource = new IteratorSource(iterator, 1);
      return new OnceSequence(iteratorSource);
   }

   public static ValueSequence generateSequence(ActionSuspendFunction function, Object value) {
      // A null seed yields the shared empty sequence; otherwise the seed is captured in a
      // ReleaseTask for GeneratorSequence.
      return value == null ? EmptySequence.INSTANCE : new GeneratorSequence(1, new ReleaseTask(25, value), function);
   }

    public static Object lastOf(ValueSequence sequence) {
        sequence.getClass();
        Iterator iterator = sequence.iterator();
        // Walks the whole sequence and keeps only the latest element; an empty sequence is
        // reported through throwNoSuchElement with the message Sequence is empty.
        if (iterator.hasNext()) {
            Object last = iterator.next();
            while (iterator.hasNext()) {
                last = iterator.next();
            }
            return last;
        }
        ChaCha20Poly1305Handler.throwNoSuchElement("Sequence is empty.");
        return null;
    }

   public static MappedSequence mapSequence(ValueSequence sequence, ActionSuspendFunction function) {
      sequence.getClass();
      return new MappedSequence(sequence, function);
   }

    public static List toListOf(ValueSequence sequence) {
        Iterator iterator = sequence.iterator();
        // Zero elements give the shared empty list and one element gives a single-element list;
        // only two or more allocate an ArrayList.
        if (!iterator.hasNext()) {
            return EmptyItems.INSTANCE;
        }
        Object first = iterator.next();
        if (!iterator.hasNext()) {
            return Flows.listOf(first);
        }
        ArrayList list = new ArrayList();
        list.add(first);
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
