/*
 * Profile field shown as a Material text input whose hint is the field title. init sets the hint,
 * loads the stored value and applies an optional length limit. getValue returns the current text
 * as typed. Subclasses reuse this setup through super.init and change the input afterwards.
 */
package pro.zensatro.zensatro.support.widgets.fields;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.users.AdditionalField;
import pro.zensatro.zensatro.screens.base.BaseActivity;

public class ProfileTextField extends BaseProfileField {

    @BindView(R.id.profile_field_input_layout)
    TextInputLayout inputLayout;
    @BindView(R.id.profile_field_input)
    TextInputEditText inputView;

    public ProfileTextField(@NonNull BaseActivity activity, AdditionalField field) {
        super(activity, field);
    }

    @Override
    protected void init() {
        super.init();

        String title = field.getTitle();
        // A required field gets an asterisk after its title, so "Name" becomes "Name*".
        if (field.isRequired()) title = title + "*";
        inputLayout.setHint(title);

        // The value is loaded before the filter is set; filters act only on later edits, so a
        // longer stored value is still shown in full.
        resetValue();

        // A max length of zero or below means no limit; setFilters replaces any existing filters
        // rather than adding one.
        if (field.getMaxLength() > 0) {
            // Задаём максимальное количество символов
            InputFilter.LengthFilter filter = new InputFilter.LengthFilter(field.getMaxLength());
            inputView.setFilters(new InputFilter[] { filter });
        }
    }

    @Override
    protected View inflate() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_profile_field_text, this, true);
    }

    @Override
    public String getValue() {
        return inputView.getText().toString();
    }

    @Override
    public void setEditable() {
        inputView.setEnabled(true);
    }

    @Override
    public void setNotEditable() {
        inputView.setEnabled(false);
    }

    @Override
    public void resetValue() {
        // Shows the stored text directly; a null value leaves the input empty.
        inputView.setText(field.getValue());
    }
}
