/*
 * Builds a single-field dialog for choosing a new password and hands the value to a
 * NewPassCallback once it validates. It follows the change-password dialog's pattern. setError and
 * resetError update the field's error text and the shared autoDismiss flag together, so an invalid
 * value keeps the dialog open after the positive button.
 */
package pro.zensatro.zensatro.screens.profile.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.support.utils.StringUtils;
import pro.zensatro.zensatro.support.widgets.ValidateTextWatcher;

public class NewPassDialogBuilder extends BasePassDialogBuilder {

    @BindView(R.id.input_new_pass_layout)
    TextInputLayout newPassInputLayout;
    @BindView(R.id.input_new_pass)
    EditText newPassInput;

    public NewPassDialogBuilder(Context context, NewPassCallback callback) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_password, null);
        ButterKnife.bind(this, view);

        this.customView = view;
        title(context.getString(R.string.dialog_change_password_title));
        positiveText = context.getText(R.string.dialog_change_password);
        negativeText(context.getText(R.string.dialog_cancel));
        autoDismiss = false;

        // On invalid input nothing is passed on. setError has already left autoDismiss false, so
        // the dialog stays open with the error shown.
        onPositiveCallback = ((dialog, which) -> {
            if (validateNewPass()) {
                callback.onInput(newPassInput.getText().toString());
            }
        });

        ValidateTextWatcher.bindWatcher(newPassInput, this::validateNewPass);
    }

    /**
     * Uses the same rule as the change-password dialog: at least four characters and no spaces.
     * "abc" and "a bcd" fail, while "abcd" passes.
     */
    private boolean validateNewPass() {
        String password = newPassInput.getText().toString();
        if (StringUtils.isEmpty(password) || password.length() < 4) {
            setError(R.string.register_incorrect_password_length);
            return false;
        } else if (password.contains(" ")) {
            setError(R.string.register_incorrect_password_whitespace);
            return false;
        }
        resetError();
        return true;
    }

    private void setError(int message) {
        newPassInputLayout.setError(context.getString(message));
        autoDismiss = false;
    }

    private void resetError() {
        newPassInputLayout.setErrorEnabled(false);
        autoDismiss = true;
    }

    public interface NewPassCallback {
        void onInput(String password);
    }
}
