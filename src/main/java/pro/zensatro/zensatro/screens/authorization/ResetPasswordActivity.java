/*
 * Checks one e-mail field and runs a single reset call through the base activity's loading
 * indicator and error handler. The e-mail captured at click time is the one returned, not whatever
 * the field holds later.
 */
package pro.zensatro.zensatro.screens.authorization;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the server to send a new password to the e-mail; returns the e-mail with RESULT_OK, so the
 * sign-in screen is ready for it. Nobody is signed in by this.
 */
public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.reset_email)
    EditText emailInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.reset_password_title);
        // Starts from the e-mail passed by the sign-in screen.
        emailInput.setText(getIntent().getStringExtra(Extras.ExtrasAuth.EXTRA_EMAIL));
    }

    @OnClick(R.id.reset_send)
    void onResetClick() {
        String email = emailInput.getText().toString().trim();
        // An empty e-mail never reaches the server; only a toast is shown.
        if (StringUtils.isEmpty(email)) {
            showToast(R.string.auth_empty_fields);
            return;
        }
        compositeSubscription.add(RepositoryProvider.provideUserRepository().resetPassword(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(result -> {
                    showToast(R.string.reset_password_sent);
                    // Returns the trimmed e-mail that was sent, which the sign-in screen puts back
                    // in its field.
                    setResult(RESULT_OK, new Intent().putExtra(Extras.ExtrasAuth.EXTRA_EMAIL, email));
                    finish();
                }, this::handleError));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }
}
