/*
 * Builds a CursorAnchorInfo from the current editor state and sends it to the InputMethodManager.
 * Callers fill the public fields (selection, offset mapper, layout, inner and editor bounds, and
 * the enable flags) before updateCursorAnchorInfo2 runs. That method composes the local-to-screen
 * matrix, then adds the insertion marker, composing text with per-character boxes, editor bounds
 * and visible line bounds as the flags and API level allow. One builder, matrix and float array
 * are reused across calls.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

public final class CursorAnchorUpdater {
   public final CursorAnchorInfo.Builder anchorBuilder;
   public Bounds editorBounds;
   public boolean editorBoundsEnabled;
   public Bounds innerBounds;
   public boolean composingEnabled;
   public ActionSuspendFunction matrixTransform;
   public final Matrix matrix;
   public final float[] matrixValues;
   public final Object lock;
   public boolean selectionChanged;

   public TextLayout layout;
   public boolean characterBoundsEnabled;
   public boolean insertionMarkerEnabled;
   public OffsetMapper textLayout;
   public EditorState selection;
   /**
    * Cleared at the end of each completed update; the early return taken when the input method is
    * inactive leaves it unchanged.
    */
   public boolean updateScheduled;
   public final FontCacheEntry owner;

   public final HostView host;

   public CursorAnchorUpdater(HostView host, FontCacheEntry owner) {
      this.host = host;
      this.owner = owner;
      this.lock = new Object();
      this.matrixTransform = Transforms.defaultTransform;
      this.anchorBuilder = new CursorAnchorInfo.Builder();
      this.matrixValues = TransformMatrix.create();
      this.matrix = new Matrix();
   }

   public final void updateCursorAnchorInfo2() {
      final LazyValue lazyManager = (LazyValue) this.owner.second;
      final InputMethodManager inputMethodManager = (InputMethodManager) lazyManager.getValue();
      final View view = (View) this.owner.first;
      // Nothing is computed or sent while the input method manager is not active for the owner's
      // view.
      if (!inputMethodManager.isActive(view)) {
         return;
      }
      // matrixTransform writes into matrixValues through the TransformMatrix wrapper, host maps
      // those values from local to screen space, and the result is copied into the Android Matrix.
      matrixTransform.invoke(new TransformMatrix(matrixValues));
      this.host.localToScreen(matrixValues);
      final Matrix matrix = this.matrix;
      Rounding.setFrom(matrix, matrixValues);

      final EditorState selection = this.selection;
      // Each getClass call is a null check: a missing selection, mapper, layout, inner bounds or
      // editor bounds throws NullPointerException before the builder is reset.
      selection.getClass();
      final long range = selection.selectionRange;
      final OffsetMapper offsetMapper = this.textLayout;
      offsetMapper.getClass();
      final TextLayout layout = this.layout;
      layout.getClass();
      final ParagraphSet paragraphs = layout.paragraphs;
      final Bounds innerBounds = this.innerBounds;
      innerBounds.getClass();
      final float innerBottom = innerBounds.bottom;
      final float innerTop = innerBounds.top;
      final Bounds editorBounds = this.editorBounds;
      editorBounds.getClass();
      final boolean insertionMarkerEnabled = this.insertionMarkerEnabled;
      final boolean composingEnabled = this.composingEnabled;
      final boolean editorBoundsEnabled = this.editorBoundsEnabled;
      final boolean characterBoundsEnabled = this.characterBoundsEnabled;
      final CursorAnchorInfo.Builder anchorBuilder = this.anchorBuilder;
      // The builder is shared between calls, so reset clears whatever the previous update added.
      anchorBuilder.reset();
      anchorBuilder.setMatrix(matrix);
      final Duration composition = selection.composition;
      final int selectionStart = Duration.start(range);
      anchorBuilder.setSelectionRange(selectionStart, Duration.end(range));
      final TextDirection rtl = TextDirection.Rtl;
      // A negative selection start means there is no caret to report. Otherwise the caret offset
      // is mapped into transformed space, and its x is held between 0 and the upper 32 bits of the
      // packed layout size.
      if (insertionMarkerEnabled && selectionStart >= 0) {
         final int offset = offsetMapper.originalToTransformed(selectionStart);
         final Bounds cursorRect = layout.cursorRect(offset);
         final float x = Ranges.coerceFloat(cursorRect.left, 0.0f, (int) (layout.size >> 32));
         final boolean topVisible = BoundsChecks.contains(innerBounds, x, cursorRect.top);
         final boolean bottomVisible = BoundsChecks.contains(innerBounds, x, cursorRect.bottom);
         final boolean isRtl = layout.direction(offset) == rtl;
         int flags;
         // These are the CursorAnchorInfo flags: 1 if either end of the caret lies inside
         // innerBounds, 2 if either end lies outside, and 4 for right-to-left text. An RTL caret
         // with a visible top and a cut-off bottom gets 1 | 2 | 4 = 7.
         if (!topVisible && !bottomVisible) {
            flags = 0;
         } else {
            flags = 1;
         }
         if (!topVisible || !bottomVisible) {
            flags |= 0x2;
         }
         if (isRtl) {
            flags |= 0x4;
         }
         // The caret bottom is passed as both the baseline and the bottom argument.
         anchorBuilder.setInsertionMarkerLocation(x, cursorRect.top, cursorRect.bottom, cursorRect.bottom, flags);
      }
      if (composingEnabled) {
         int start;
         if (composition != null) {
            start = Duration.start(composition.packed);
         } else {
            start = -1;
         }
         int end;
         if (composition != null) {
            end = Duration.end(composition.packed);
         } else {
            end = -1;
         }
         // An absent composition (start -1) or an empty one (start equal to end) adds no composing
         // text.
         if (start >= 0 && start < end) {
            anchorBuilder.setComposingText(start, selection.content.text.subSequence(start, end));
            int firstMapped = offsetMapper.originalToTransformed(start);
            int mapped = offsetMapper.originalToTransformed(end);
            // The array holds four floats per transformed character: left, top, right, bottom. For
            // composition 3..6 with an identity mapping it holds 12 floats, and character 4 reads
            // from index (4 - 3) * 4 = 4.
            final float[] array = new float[(mapped - firstMapped) * 4];
            paragraphs.fillBoundingBoxes(RangePacking.pack(firstMapped, mapped), array);
            while (start < end) {
               mapped = offsetMapper.originalToTransformed(start);
               final int base = (mapped - firstMapped) * 4;
               final float left = array[base];
               final float top = array[base + 1];
               final float right = array[base + 2];
               final float bottom = array[base + 3];
               int flags;
               // Flag 1 when the box overlaps innerBounds at all, flag 2 when its top-left or
               // bottom-right corner lies outside, and flag 4 for right-to-left text at that
               // offset.
               if (innerBounds.left < right && left < innerBounds.right && innerTop < bottom && top < innerBottom) {
                  flags = 1;
               } else {
                  flags = 0;
               }
               if (!BoundsChecks.contains(innerBounds, left, top) || !BoundsChecks.contains(innerBounds, right, bottom)) {
                  flags |= 0x2;
               }
               if (layout.direction(mapped) == rtl) {
                  flags |= 0x4;
               }
               // Bounds are reported at the original offset, even though the box was looked up by
               // the transformed one.
               anchorBuilder.addCharacterBounds(start, left, top, right, bottom, flags);
               ++start;
            }
         }
      }
      final int sdkInt = Build.VERSION.SDK_INT;
      // EditorBoundsInfo exists from API 33, so older devices skip it; the same editor rectangle
      // is sent as both the editor and the handwriting bounds.
      if (sdkInt >= 33 && editorBoundsEnabled) {
         anchorBuilder.setEditorBoundsInfo(PackageFlags.newEditorBoundsInfoBuilder().setEditorBounds(ContextChecks.toRectF(editorBounds)).setHandwritingBounds(ContextChecks.toRectF(editorBounds)).build());
      }
      if (sdkInt >= 34 && characterBoundsEnabled && !innerBounds.isEmpty()) {
         // With no lines lastLine would be -1, so it is raised to 0 before clamping. The lines
         // under innerTop and innerBottom bound the loop, and each line between them, inclusive,
         // is reported. addVisibleLineBounds needs API 34.
         int lastLine = paragraphs.lineCount - 1;
         if (lastLine < 0) {
            lastLine = 0;
         }
         int line = Ranges.coerceInt(paragraphs.lineForVertical(innerTop), 0, lastLine);
         final int endLine = Ranges.coerceInt(paragraphs.lineForVertical(innerBottom), 0, lastLine);
         if (line <= endLine) {
            while (true) {
               CursorAnchorCompat.addVisibleLineBounds(anchorBuilder, layout.lineLeft(line), paragraphs.lineTop(line), layout.lineRight(line), paragraphs.lineBottom(line));
               if (line == endLine) {
                  break;
               }
               line++;
            }
         }
      }
      final CursorAnchorInfo build = anchorBuilder.build();
      ((InputMethodManager) lazyManager.getValue()).updateCursorAnchorInfo(view, build);
      this.updateScheduled = false;
   }
}
