/*
 * Profile field for a yes/no value shown as a titled three-state switch, where the third state
 * means no value. Checked maps to "1", unchecked to "0" and unset to null, and resetValue maps the
 * stored string back to the switch.
 */
package pro.zensatro.zensatro.support.widgets.fields;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.users.AdditionalField;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.support.widgets.ThreeStateSwitch;

public class ProfileBoolField extends BaseProfileField {

    @BindView(R.id.profile_field_switch_title)
    TextView titleView;
    @BindView(R.id.profile_field_switch)
    ThreeStateSwitch switchView;

    public ProfileBoolField(@NonNull BaseActivity activity, AdditionalField field) {
        super(activity, field);
    }

    @Override
    protected void init() {
        super.init();

        // init runs from the base constructor after binding, so titleView and switchView are
        // already set here.
        titleView.setText(field.getTitle());
        resetValue();
    }

    @Override
    protected View inflate() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_profile_field_bool, this, true);
    }

    @Override
    public String getValue() {
        // isChecked returns a boxed value here; null means the unset state, and testing it first
        // keeps the next line from unboxing null.
        if (switchView.isChecked() == null) return null;
        return switchView.isChecked() ? "1" : "0";
    }

    @Override
    public void setEditable() {
        switchView.setEnabled(true);
    }

    @Override
    public void setNotEditable() {
        switchView.setEnabled(false);
    }

    @Override
    public void resetValue() {
        // A null stored value leaves the switch unset instead of forcing it off.
        if (field.getValue() == null) {
            switchView.setChecked(null);
            return;
        }

        int value = 0;
        try {
            // Text that does not parse as an integer counts as 0, so "abc" shows unchecked; only
            // exactly 1 checks the switch, so "2" is unchecked too.
            value = Integer.parseInt(field.getValue());
        } catch (Exception ignored) {}

        switchView.setChecked(value == 1);
    }

    /**
     * Hands the listener straight to the inner switch.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }
}
