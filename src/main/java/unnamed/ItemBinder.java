/*
 * Indexed item source offering lookups, optional keys (null by default) and per-item composition.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public interface ItemBinder {
	int getSize();

	Object getItem(int index);

	default Object getKey(int index) {
		return null;
	}

	int indexOfItem(Object item);

	void bindItem(int index, Object key, Composer composer, int changed);
}
