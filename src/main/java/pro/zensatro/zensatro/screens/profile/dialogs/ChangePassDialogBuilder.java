/*
 * Builds a dialog that asks for the current and a new password, and passes both to a
 * ChangePassCallback only when both fields validate. Each validator writes its error into its
 * TextInputLayout and also sets the shared autoDismiss flag. Whichever validator ran last
 * therefore decides whether pressing the positive button closes the dialog.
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

public class ChangePassDialogBuilder extends BasePassDialogBuilder {

    @BindView(R.id.input_old_pass_layout)
    TextInputLayout oldPassInputLayout;
    @BindView(R.id.input_new_pass_layout)
    TextInputLayout newPassInputLayout;
    @BindView(R.id.input_new_pass)
    EditText newPassInput;
    @BindView(R.id.input_old_pass)
    EditText oldPassInput;

    public ChangePassDialogBuilder(Context context, ChangePassCallback callback) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_change_password, null);
        ButterKnife.bind(this, view);

        // These are assigned as fields because the base class turns customView, positiveText and
        // onPositive into no-ops. autoDismiss starts false, so the dialog stays open until
        // validation passes.
        this.customView = view;
        title(context.getString(R.string.dialog_change_password_title));
        positiveText = context.getText(R.string.dialog_change_password);
        negativeText(context.getText(R.string.dialog_cancel));
        autoDismiss = false;

        // Both validators run before the check, so both fields show their errors at once.
        // validateNewPass runs second and may set autoDismiss true, so the else branch forces it
        // back to false when only the old password failed.
        onPositiveCallback = ((dialog, which) -> {
            boolean oldValid = validateOldPass();
            boolean newValid = validateNewPass();

            if (oldValid && newValid) {
                callback.onInput(oldPassInput.getText().toString(), newPassInput.getText().toString());
            } else {
                // Keep the dialog open while either field is invalid
                autoDismiss = false;
                if (!oldValid) {
                    oldPassInput.requestFocus();
                } else {
                    newPassInput.requestFocus();
                }
            }
        });

        // Registers each validator with its field through ValidateTextWatcher; every run also
        // rewrites autoDismiss.
        ValidateTextWatcher.bindWatcher(oldPassInput, this::validateOldPass);
        ValidateTextWatcher.bindWatcher(newPassInput, this::validateNewPass);
    }

    private boolean validateOldPass() {
        String password = oldPassInput.getText().toString();
        if (StringUtils.isEmpty(password)) {
            oldPassInputLayout.setError(context.getString(R.string.reset_password_incorrect_password));
            autoDismiss = false;
            return false;
        }
        oldPassInputLayout.setErrorEnabled(false);
        autoDismiss = true;
        return true;
    }

    /**
     * Rejects values shorter than four characters, then any value containing a space: "abc" fails
     * on length, "ab cd" fails on whitespace, and "abcd" passes and clears the error.
     */
    private boolean validateNewPass() {
        String password = newPassInput.getText().toString();
        if (StringUtils.isEmpty(password) || password.length() < 4) {
            newPassInputLayout.setError(context.getString(R.string.register_incorrect_password_length));
            autoDismiss = false;
            return false;
        } else if (password.contains(" ")) {
            newPassInputLayout.setError(context.getString(R.string.register_incorrect_password_whitespace));
            autoDismiss = false;
            return false;
        }
        newPassInputLayout.setErrorEnabled(false);
        autoDismiss = true;
        return true;
    }

    public interface ChangePassCallback {
        void onInput(String oldPassword, String newPassword);
    }
}
