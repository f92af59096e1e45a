/*
 * Wires the input field of NewPassDialogBuilder and its layout to the inflated dialog view, and
 * clears them on unbind.
 */
package pro.zensatro.zensatro.screens.profile.dialogs;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import pro.zensatro.zensatro.R;

public class NewPassDialogBuilder_ViewBinding implements Unbinder {
    private NewPassDialogBuilder target;

    public NewPassDialogBuilder_ViewBinding(NewPassDialogBuilder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type.
        target.newPassInputLayout = Utils.findRequiredViewAsType(source, R.id.input_new_pass_layout, "field 'newPassInputLayout'", TextInputLayout.class);
        target.newPassInput = Utils.findRequiredViewAsType(source, R.id.input_new_pass, "field 'newPassInput'", EditText.class);
    }

    @Override
    public void unbind() {
        // target is nulled on the first call, so a second unbind call throws.
        NewPassDialogBuilder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.newPassInputLayout = null;
        target.newPassInput = null;
    }
}
