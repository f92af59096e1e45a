/*
 * Binds ProfileTextField's input layout and edit text by id and nulls them again on unbind. One
 * constructor searches inside the field itself, the other in a given source view. The inflated
 * layout must contain both ids, or construction fails.
 */
package pro.zensatro.zensatro.support.widgets.fields;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pro.zensatro.zensatro.R;

public class ProfileTextField_ViewBinding implements Unbinder {
    private ProfileTextField target;

    @UiThread
    public ProfileTextField_ViewBinding(ProfileTextField target) {
        this(target, target);
    }

    @UiThread
    public ProfileTextField_ViewBinding(ProfileTextField target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not the expected class, naming the
        // field in the message.
        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.profile_field_input_layout, "field 'inputLayout'", TextInputLayout.class);
        target.inputView = Utils.findRequiredViewAsType(source, R.id.profile_field_input, "field 'inputView'", TextInputEditText.class);
    }

    @Override
    public void unbind() {
        ProfileTextField target = this.target;
        // unbind works once: the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputLayout = null;
        target.inputView = null;
    }
}
