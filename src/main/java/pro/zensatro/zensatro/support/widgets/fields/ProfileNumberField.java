/*
 * Text profile field that switches the input to numeric entry after the base setup; hint, length
 * limit and value all come from ProfileTextField.
 */
package pro.zensatro.zensatro.support.widgets.fields;

import android.text.InputType;

import androidx.annotation.NonNull;

import pro.zensatro.zensatro.models.content.users.AdditionalField;
import pro.zensatro.zensatro.screens.base.BaseActivity;

public class ProfileNumberField extends ProfileTextField {

    public ProfileNumberField(@NonNull BaseActivity activity, AdditionalField field) {
        super(activity, field);
    }

    @Override
    protected void init() {
        super.init();

        // TYPE_CLASS_NUMBER alone gives plain digits, with no signed or decimal variation flags.
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
