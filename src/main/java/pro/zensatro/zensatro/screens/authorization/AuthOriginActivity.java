/*
 * Runs the e-mail sign-in screen and leads to registration, password reset or a web page. Sign-in
 * and registration both end in the static signIn, which closes the screen with RESULT_OK once the
 * server call emits. onActivityResult passes a successful registration on to this screen's caller.
 * It also puts the e-mail returned by a reset back into the field.
 */
package pro.zensatro.zensatro.screens.authorization;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.events.ResetUserEvent;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.common.WebViewActivity;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static pro.zensatro.zensatro.config.Constants.SOCIAL_PDN_URL;

/**
 * Sign in with e-mail and password, started for result by AuthHelper: RESULT_OK lets the caller's
 * extractAction run the deferred action. Registering from here counts as signing in.
 */
public class AuthOriginActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell which child screen returned.
     */
    private static final int REQUEST_REGISTER = 2;
    private static final int REQUEST_RESET = 3;

    @BindView(R.id.auth_email)
    EditText emailInput;
    @BindView(R.id.auth_password)
    EditText passwordInput;
    @BindView(R.id.auth_pdn)
    TextView pdnText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.auth_title);
        // Prefills the e-mail passed by the caller, if there is one.
        emailInput.setText(getIntent().getStringExtra(Extras.ExtrasAuth.EXTRA_EMAIL));
        pdnText.setText(StringUtils.formatHtml(this, R.string.auth_by_promo_pdn));
    }

    @OnClick(R.id.auth_sign_in)
    void onSignInClick() {
        // The e-mail is trimmed but the password is kept exactly as typed.
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        // Both fields must be non-empty before the server is called. Otherwise only a toast is
        // shown.
        if (StringUtils.isEmpty(email) || StringUtils.isEmpty(password)) {
            showToast(R.string.auth_empty_fields);
            return;
        }
        signIn(this, RepositoryProvider.provideUserRepository().auth(email, password));
    }

    @OnClick(R.id.auth_register)
    void onRegisterClick() {
        // The current e-mail is carried over, so the user does not type it again.
        startActivityForResult(new Intent(this, RegisterOriginActivity.class)
                .putExtra(Extras.ExtrasAuth.EXTRA_EMAIL, emailInput.getText().toString().trim()), REQUEST_REGISTER);
    }

    @OnClick(R.id.auth_reset)
    void onResetClick() {
        startActivityForResult(new Intent(this, ResetPasswordActivity.class)
                .putExtra(Extras.ExtrasAuth.EXTRA_EMAIL, emailInput.getText().toString().trim()), REQUEST_RESET);
    }

    @OnClick(R.id.auth_pdn)
    void onPdnClick() {
        WebViewActivity.startActivity(this, SOCIAL_PDN_URL, getString(R.string.social_pdn_title));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves this one open and unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_REGISTER) {
            // The registration screen has already signed the user in, so this screen closes with
            // the same result for its own caller.
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == REQUEST_RESET && data != null) {
            // The reset screen returns the e-mail it used, which replaces the field's text.
            emailInput.setText(data.getStringExtra(Extras.ExtrasAuth.EXTRA_EMAIL));
        }
    }

    /**
     * Runs a sign-in call; once the user is current, tells the screens, sends the push token and
     * closes the screen with RESULT_OK.
     */
    static void signIn(BaseActivity activity, Observable<?> call) {
        // It is static so the registration screen can run its call through the same steps. The
        // subscription is added to the given activity.
        activity.addSubscription(call
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(activity::showLoading)
                .doOnEach(notification -> activity.hideLoading())
                .subscribe(user -> {
                    // The event is posted and the token sent before the screen closes. The result
                    // is set before finish so the caller receives it.
                    EventBus.getDefault().post(new ResetUserEvent());
                    activity.updateToken();
                    activity.setResult(RESULT_OK);
                    activity.finish();
                }, activity::handleError));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_origin;
    }
}
