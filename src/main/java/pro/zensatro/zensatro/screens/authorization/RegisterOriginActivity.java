/*
 * Collects name, e-mail and password and checks them locally. It then hands the registration call
 * to AuthOriginActivity.signIn, which signs the new account in and closes this screen with
 * RESULT_OK.
 */
package pro.zensatro.zensatro.screens.authorization;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.support.utils.StringUtils;

/**
 * Creates an account and signs in with it; RESULT_OK as from the sign-in screen.
 */
public class RegisterOriginActivity extends BaseActivity {

    @BindView(R.id.register_name)
    EditText nameInput;
    @BindView(R.id.register_email)
    EditText emailInput;
    @BindView(R.id.register_password)
    EditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.register_title);
        // Prefilled with the e-mail carried over from the sign-in screen.
        emailInput.setText(getIntent().getStringExtra(Extras.ExtrasAuth.EXTRA_EMAIL));
    }

    @OnClick(R.id.register_send)
    void onRegisterClick() {
        String name = nameInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        // The password is not trimmed, so a leading or trailing space fails the space check below.
        String password = passwordInput.getText().toString();
        // the same rules as the password dialogs
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(email)) {
            showToast(R.string.auth_empty_fields);
        } else if (password.length() < 4) {
            showToast(R.string.register_incorrect_password_length);
        } else if (password.contains(" ")) {
            showToast(R.string.register_incorrect_password_whitespace);
        } else {
            // Success goes through the shared sign-in steps, and the sign-in screen passes their
            // RESULT_OK on.
            AuthOriginActivity.signIn(this, RepositoryProvider.provideUserRepository().register(name, email, password));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_origin;
    }
}
