/*
 * Watches edits to an EditText and runs emoji processing over text that was inserted or replaced.
 * The processor's load state decides whether to process now or to register a span watcher that
 * acts later. processEditText reprocesses the whole text of an attached field in one pass.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiInputWatcher implements TextWatcher {

  public final EditText editText;

  public boolean enabled;
  public EmojiSpanWatcher spanWatcher;

  public EmojiInputWatcher(EditText editText) {
    this.editText = editText;
    this.enabled = true;
  }

  /**
   * Does nothing unless loadState is 1 and the view is non-null and attached. Selection bounds are
   * read before processing and written back afterwards. A negative bound means there is none, so
   * when only one bound is valid the cursor is placed at that bound.
   */
  public static void processEditText(EditText editText, int loadState) {
    if (loadState == 1 && editText != null && editText.isAttachedToWindow()) {
      final Editable editable = editText.getEditableText();
      final int start = Selection.getSelectionStart(editable);
      final int end = Selection.getSelectionEnd(editable);
      final EmojiProcessor emojiProcessor = EmojiProcessor.getInstance();
      emojiProcessor.process(
              0,
              editable == null ? 0 : editable.length(),
              0,
              editable);

      if (start >= 0 && end >= 0) {
        Selection.setSelection(editable, start, end);
      } else if (start >= 0) {
        Selection.setSelection(editable, start);
      } else if (end >= 0) {
        Selection.setSelection(editable, end);
      }
    }
  }

  @Override
  public final void afterTextChanged(Editable s) {
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, final int before, int count) {
    if (this.editText.isInEditMode()) {
      return;
    }

    // before > count means the edit removed more than it added, for example replacing three
    // characters with one. Such edits are not processed.
    if (!this.enabled
            || !EmojiProcessor.isConfigured()
            || before > count
            || !(s instanceof Spannable)
            ) {
      return;
    }

    final int loadState = EmojiProcessor.getInstance().getLoadState();
    // state 1 processes the changed range now; states 0 and 3 register the watcher
    switch (loadState) {
      case 1:
        EmojiProcessor.getInstance().process(start, start + count, 0, (Spannable) s);
        break;

      case 0:
      case 3:
        final EmojiProcessor processor = EmojiProcessor.getInstance();
        // The watcher is created on first need, and the same instance is registered again on later
        // calls.
        if (this.spanWatcher == null) {
          this.spanWatcher = new EmojiSpanWatcher(editText);
        }
        processor.registerWatcher(this.spanWatcher);
        break;

      default:
        break;
    }
  }
}
