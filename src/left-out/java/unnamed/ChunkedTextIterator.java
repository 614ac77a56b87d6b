/*
 * Text iterator whose chunk boundaries lie every 4000 characters and whose indices map to
 * themselves.
 */
package unnamed;

/**
 * Text iterator that advances in fixed chunks of 4000 characters.
 */
public final class ChunkedTextIterator extends TextIteratorBase {
    @Override
    public final int mapIndex(int i) {
        return i;
    }

    @Override
    public final int nextChunkEnd(int index) {
        int nextIndex = index + 4000;
        CharSequence charSequence = text;
        // A chunk that would reach or pass the end yields -1: from index 1000 in 4500 characters,
        // 5000 is not below 4500, so the result is -1.
        if (nextIndex < charSequence.length()) {
            return nextIndex;
        }
        return -1;
    }
    
    public ChunkedTextIterator(TextSegmenter delegateIterator, CharSequence text) {
        super(delegateIterator, text);
    }
}
