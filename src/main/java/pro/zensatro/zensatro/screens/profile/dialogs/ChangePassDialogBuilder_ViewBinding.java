/*
 * Wires the four view fields of ChangePassDialogBuilder to the views in the inflated dialog
 * layout, and clears them again on unbind.
 */
package pro.zensatro.zensatro.screens.profile.dialogs;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import pro.zensatro.zensatro.R;

public class ChangePassDialogBuilder_ViewBinding implements Unbinder {
    private ChangePassDialogBuilder target;

    public ChangePassDialogBuilder_ViewBinding(ChangePassDialogBuilder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type; the
        // quoted text names the field in that error.
        target.oldPassInputLayout = Utils.findRequiredViewAsType(source, R.id.input_old_pass_layout, "field 'oldPassInputLayout'", TextInputLayout.class);
        target.newPassInputLayout = Utils.findRequiredViewAsType(source, R.id.input_new_pass_layout, "field 'newPassInputLayout'", TextInputLayout.class);
        target.newPassInput = Utils.findRequiredViewAsType(source, R.id.input_new_pass, "field 'newPassInput'", EditText.class);
        target.oldPassInput = Utils.findRequiredViewAsType(source, R.id.input_old_pass, "field 'oldPassInput'", EditText.class);
    }

    @Override
    public void unbind() {
        // target is nulled first, so a second unbind call throws instead of clearing the fields
        // twice.
        ChangePassDialogBuilder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.oldPassInputLayout = null;
        target.newPassInputLayout = null;
        target.newPassInput = null;
        target.oldPassInput = null;
    }
}
