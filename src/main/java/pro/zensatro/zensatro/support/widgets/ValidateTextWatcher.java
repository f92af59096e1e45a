/*
 * A TextWatcher that runs a validation callback after every edit and ignores the boolean it
 * returns. bindWatcher attaches a new watcher to a view and does nothing when the view is null.
 */
package pro.zensatro.zensatro.support.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public class ValidateTextWatcher implements TextWatcher {

    public interface Validator {
        boolean validate();
    }

    private Validator validator;

    public ValidateTextWatcher(Validator validator) {
        this.validator = validator;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null validator makes the watcher do nothing.
        if (validator != null) {
            validator.validate();
        }
    }

    public static void bindWatcher(TextView view, Validator validator) {
        if (view == null) {
            return;
        }

        // Each call adds another watcher, so binding the same view twice runs validation twice per
        // edit.
        view.addTextChangedListener(new ValidateTextWatcher(validator));
    }
}
