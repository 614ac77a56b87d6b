package unnamed;

import android.view.autofill.AutofillValue;

/**
 * A wrapper for an AutofillValue.
 */
public final class AutofillValueHolder {
	/**
	 * Stored as passed, without a null check or copy.
	 */
	public final AutofillValue value;

	public AutofillValueHolder(AutofillValue value) {
		this.value = value;
	}
}
