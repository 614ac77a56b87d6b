/*
 * Intercepts content that an input method commits to the host's AppCompatEditText and turns it
 * into a clip passed to ContentCommitter.f. When the read-permission flag is set, permission is
 * requested first and the content info is added to a copy of the extras. If ContentCommitter.f
 * returns null the content counts as handled; otherwise, or if the permission request fails, the
 * call goes to the wrapped connection.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.AppCompatEditText;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final EditorHost host;

    public ContentCommitConnection(InputConnection ic, EditorHost editorHost) {
        super(ic, false);
        this.host = editorHost;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        final TaggedWrapper helperInfo = inputContentInfo == null ? null : new TaggedWrapper(14, new TaggedHolder(18, inputContentInfo));
        AppCompatEditText editText = (AppCompatEditText) this.host.b;
        Bundle extras;
        // Bit 1 is the InputConnection flag that asks for read permission on the content URI.
        if ((flags & 1) != 0) {
            try {
                ((InputContentInfo) ((TaggedHolder) helperInfo.b).b).requestPermission();
            } catch (Exception e) {
                // If permission cannot be obtained, the content is left to the wrapped connection
                // with the original arguments.
                return super.commitContent(inputContentInfo, flags, opts);
            }
            InputContentInfo grantedInfo = (InputContentInfo) ((TaggedHolder) helperInfo.b).b;
            // Copying leaves the caller's bundle untouched; a null opts gets a new empty bundle
            // instead.
            extras = opts == null ? new Bundle() : new Bundle(opts);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", grantedInfo);
        } else {
            extras = opts;
        }
        final InputContentInfo contentInfo = (InputContentInfo) ((TaggedHolder) helperInfo.b).b;
        ClipDescription clipDescription = contentInfo.getDescription();
        Uri contentUri = contentInfo.getContentUri();
        ClipData clipData = new ClipData(clipDescription, new ClipData.Item(contentUri));
        ClipBuilder clipDataCompat;
        // API 31 and up uses the platform-backed builder; older levels fill the fallback's fields
        // directly with the same clip and the value 2.
        if (Build.VERSION.SDK_INT >= 31) {
            clipDataCompat = new PlatformClipBuilder(clipData, 2);
        } else {
            FallbackClipBuilder fallback = new FallbackClipBuilder();
            clipDataCompat = fallback;
            fallback.b = clipData;
            fallback.c = 2;
        }
        Uri linkUri = contentInfo.getLinkUri();
        clipDataCompat.a(linkUri);
        clipDataCompat.setExtras(extras);
        if (ContentCommitter.f(editText, clipDataCompat.build()) == null) {
            return true;
        }
        // The wrapped connection gets the original arguments, not the extended extras, whenever f
        // returns a non-null value.
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
