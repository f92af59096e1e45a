/*
 * Text-based profile field whose value is picked from a date dialog instead of typed. init makes
 * the input non-focusable but clickable, so a tap opens a date picker starting at today. The
 * chosen date is written into the input, formatted by DateUtils. getValue returns that text, and
 * the inherited resetValue shows the stored value as is.
 */
package pro.zensatro.zensatro.support.widgets.fields;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.users.AdditionalField;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.support.utils.DateUtils;

public class ProfileDateField extends ProfileTextField {

    /**
     * Used to reach the fragment manager for the picker; it is assigned after super returns, but
     * only the click listener reads it, and that runs later.
     */
    private BaseActivity activity;

    public ProfileDateField(@NonNull BaseActivity activity, AdditionalField field) {
        super(activity, field);
        this.activity = activity;
    }

    @Override
    protected void init() {
        super.init();

        // With focus off the keyboard does not open, while clickable keeps taps reaching the
        // listener.
        inputView.setFocusable(false);
        inputView.setFocusableInTouchMode(false);
        inputView.setClickable(true);
        inputView.setOnClickListener((view) -> {
            final Calendar calendar = Calendar.getInstance();

            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((dialog, year, monthOfYear, dayOfMonth) -> {
                // A fresh Calendar keeps the current time of day and replaces only year, month and
                // day; the month is zero-based, the same as the Calendar.MONTH the picker was
                // opened with.
                final Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(year, monthOfYear, dayOfMonth);
                inputView.setText(DateUtils.formatDate(selectedDate.getTime()));
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // The picker opens on today's date, not on the date already in the field.
            datePickerDialog.show(activity.getFragmentManager(), "TAG");
        });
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
}
