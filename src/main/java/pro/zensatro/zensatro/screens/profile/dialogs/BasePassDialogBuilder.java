/*
 * Narrows the MaterialDialog builder for the password dialogs. The public setters for
 * cancelability, auto-dismiss, dismiss listener, custom view, positive text and positive callback
 * are overridden to return this without changing anything. Subclasses therefore configure those
 * settings by assigning the builder's fields directly.
 */
package pro.zensatro.zensatro.screens.profile.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public class BasePassDialogBuilder extends MaterialDialog.Builder {

    public BasePassDialogBuilder(Context context) {
        super(context);
        // Turns auto-dismiss back on when the negative button is pressed, so cancel can close the
        // dialog even after a failed validation left autoDismiss false.
        onNegative((dialog, which) -> autoDismiss = true);
    }

    @Override
    public MaterialDialog.Builder cancelable(boolean cancelable) {
        return this;
    }

    @Override
    public MaterialDialog.Builder autoDismiss(boolean dismiss) {
        return this;
    }

    @Override
    public MaterialDialog.Builder dismissListener(DialogInterface.OnDismissListener listener) {
        return this;
    }

    @Override
    public MaterialDialog.Builder customView(int layoutRes, boolean wrapInScrollView) {
        return this;
    }

    @Override
    public MaterialDialog.Builder customView(View view, boolean wrapInScrollView) {
        return this;
    }

    @Override
    public MaterialDialog.Builder positiveText(int positiveText) {
        return this;
    }

    @Override
    public MaterialDialog.Builder positiveText(CharSequence message) {
        return this;
    }

    @Override
    public MaterialDialog.Builder onPositive(MaterialDialog.SingleButtonCallback singleButtonCallback) {
        return this;
    }
}
