/*
 * Menu entry that pairs a platform TextClassification with an index and an icon; key comes from
 * MenuItemBase.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.textclassifier.TextClassification;

public final class TextClassificationMenuItem extends MenuItemBase {
    public final TextClassification textClassification;
    public final int index;
    public final Drawable icon;

    public TextClassificationMenuItem(Object key, TextClassification textClassification, int index, Drawable icon) {
        super(key);
        this.textClassification = textClassification;
        this.index = index;
        this.icon = icon;
    }

    @Override
    public final String toString() {
        // The printed label is TextContextMenuTextClassificationItem, not the class name. Null
        // fields appear as null.
        return "TextContextMenuTextClassificationItem(key=" + this.key + ", textClassification=" + this.textClassification + ", index=" + this.index + ", icon=" + this.icon + ")";
    }
}
