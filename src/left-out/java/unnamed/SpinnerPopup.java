/*
 * Shows a spinner's choices in a modal dialog. The adapter arrives through p and the prompt
 * through h. n builds a new dialog each time with that adapter, the prompt as title, this object
 * as click listener and the spinner's current selection, then shows it. A click selects the item
 * on the spinner, reports it to any item click listener, and dismisses the dialog; d, i, l and m
 * discard their arguments, while b, o and g return 0, 0 and null.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

public final class SpinnerPopup implements SpinnerPopupHost, DialogInterface.OnClickListener {
    public SpinnerListAdapter adapter;
    public AlertDialogRef dialog;
    public final AppCompatSpinner spinner;
    public CharSequence prompt;

    public SpinnerPopup(AppCompatSpinner appCompatSpinner) {
        this.spinner = appCompatSpinner;
    }

    /**
     * Selection is set before the click callback, so a listener reading the spinner sees the new
     * item; no row view is passed, hence the null.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AdapterView spinner = this.spinner;
        spinner.setSelection(which);
        // Without a listener only the selection changes.
        if (spinner.getOnItemClickListener() != null) {
            spinner.performItemClick(null, which, adapter.getItemId(which));
        }
        dismiss();
    }

    /**
     * True only while a dialog exists and reports itself showing; false once dismiss has cleared
     * the field.
     */
    @Override
    public final boolean a() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    @Override
    public final int b() {
        return 0;
    }

    @Override
    public final void d(int i) {
    }

    @Override
    public final void dismiss() {
        AlertDialogRef alertDialogRef = this.dialog;
        if (alertDialogRef != null) {
            alertDialogRef.dismiss();
            // Clearing the field makes a() return false and makes n build a new dialog next time.
            this.dialog = null;
        }
    }

    @Override
    public final CharSequence e() {
        return this.prompt;
    }

    @Override
    public final Drawable g() {
        return null;
    }

    @Override
    public final void h(CharSequence charSequence) {
        this.prompt = charSequence;
    }

    @Override
    public final void i(Drawable drawable) {
    }

    @Override
    public final void l(int i) {
    }

    @Override
    public final void m(int i) {
    }

    @Override
    public final void n(int textDirection, int textAlignment) {
        // Nothing is shown until an adapter has been supplied through p.
        if (this.adapter == null) {
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(this.spinner.getPopupContext());
        DialogParams params = (DialogParams) builder.c;
        CharSequence charSequence = this.prompt;
        // Without a prompt, no title is set here.
        if (charSequence != null) {
            params.d = charSequence;
        }
        SpinnerListAdapter listAdapter = this.adapter;
        int selectedItemPosition = this.spinner.getSelectedItemPosition();
        params.g = listAdapter;
        params.h = this;
        params.j = selectedItemPosition;
        params.i = true;
        AlertDialogRef created = builder.h();
        this.dialog = created;
        // Text direction and alignment are applied to the new dialog's list view before it is
        // shown.
        View listView = created.g.e;
        listView.setTextDirection(textDirection);
        listView.setTextAlignment(textAlignment);
        this.dialog.show();
    }

    @Override
    public final int o() {
        return 0;
    }

    @Override
    public final void p(ListAdapter listAdapter) {
        // Any adapter that is not a SpinnerListAdapter throws ClassCastException here.
        this.adapter = (SpinnerListAdapter) listAdapter;
    }
}
