/*
 * Runs an action that needs a signed-in user and asks the user to log in first when nobody is
 * signed in. The public overloads funnel into call, which chooses between a promo-code dialog and
 * a login, register or reset-password activity started for result. Pending actions and failure
 * callbacks wait in two SparseArrays keyed by request code. They stay there until the calling
 * activity passes its result to extractAction, which runs one of them and clears both. After a
 * successful login the profile screen may be opened, as ConfigurationManager decides.
 */
package pro.zensatro.zensatro.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.app.zensaTroApp;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.authorization.AuthOriginActivity;
import pro.zensatro.zensatro.screens.authorization.RegisterOriginActivity;
import pro.zensatro.zensatro.screens.authorization.ResetPasswordActivity;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.common.WebViewActivity;
import pro.zensatro.zensatro.screens.events.EventActivity;
import pro.zensatro.zensatro.screens.profile.ProfileActivity;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static pro.zensatro.zensatro.config.Constants.SOCIAL_PDN_URL;

/**
 * Intermediate layer between callers and AccessManager, which need to verify authorization
 *    and call Login page in case of user is not signed in.
 */
public class AuthHelper {

    private static volatile AuthHelper instance;
    private static final Object lock = new Object();

    /**
     * Pending callbacks keyed by request code. call only ever uses code 1, so a newer pending
     * login replaces the callbacks of an older one.
     */
    private SparseArray<Action> actions = new SparseArray<>();
    private SparseArray<Action> failures = new SparseArray<>();

    public static AuthHelper getInstance(){
        AuthHelper localInstance = instance;
        if (localInstance == null){
            synchronized (lock){
                localInstance = instance;
                if (localInstance == null){
                    instance = localInstance = new AuthHelper();
                }
            }
        }
        return localInstance;
    }

    private AuthHelper() {
    }


    public void register(BaseActivity activity, Bundle bundle, Action action) {
        register(activity, bundle, action, null);
    }

    public void register(BaseActivity activity, Bundle bundle, Action action, Action failure) {
        call(activity, bundle, action, failure, RegisterOriginActivity.class);
    }

    public void register(BaseActivity activity, Action action) {
        register(activity, action, null);
    }

    public void register(BaseActivity activity, Action action, Action failure) {
        call(activity, null, action, failure, RegisterOriginActivity.class);
    }


    public void resetPassword(BaseActivity activity, Bundle bundle, Action action) {
        resetPassword(activity, bundle, action, null);
    }

    public void resetPassword(BaseActivity activity, Bundle bundle, Action action, Action failure) {
        call(activity, bundle, action, failure, ResetPasswordActivity.class);
    }

    public void resetPassword(BaseActivity activity, Action action) {
        resetPassword(activity, action, null);
    }

    public void resetPassword(BaseActivity activity, Action action, Action failure) {
        call(activity, null, action, failure, ResetPasswordActivity.class);
    }


    public void call(BaseActivity activity, Action action) {
        call(activity, action, null);
    }

    public void call(BaseActivity activity, Action action, Action failure) {
        call(activity, null, action, failure);
    }

    public void call(BaseActivity activity, Bundle bundle, Action action) {
        call(activity, bundle, action, null);
    }


    public void call(BaseActivity activity, Bundle bundle, Action action, Action failure) {
        // An auth type other than the two cases does nothing: neither the action nor the failure
        // runs.
        int authType = ConfigurationManager.getInstance().getAuthType();

        switch (authType) {
            case ConfigurationManager.AUTH_TYPE_PROMO:
                authByPromo(activity, action, failure);
                break;

            case ConfigurationManager.AUTH_TYPE_ORIGIN:
                call(activity, bundle, action, failure, AuthOriginActivity.class);
                break;
        }
    }

    /**
     * Register and reset-password reuse this path with their own activity class, so they also run
     * the action at once when a user is already signed in.
     */
    private void call(BaseActivity activity, Bundle bundle, Action action, Action failure, Class loginActivityClass) {
        final int REQUEST_LOGIN = 1;

        // already signed in: run the action right away
        if (AccessManager.getInstance().isUserSignedIn()) {
            // action is called here without a null check, so callers must pass one on this path;
            // only the deferred branch accepts null.
            action.call();

        } else {
            // save action which need to call after login
            if (action != null) {
                actions.put(REQUEST_LOGIN, action);
            }
            if (failure != null) {
                failures.put(REQUEST_LOGIN, failure);
            }

            // call login activity
            Intent intent = new Intent(activity, loginActivityClass);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // The caller's onActivityResult must pass this request code to extractAction.
            // Otherwise the stored callbacks stay and the action never runs.
            activity.startActivityForResult(intent, REQUEST_LOGIN);
        }
    }

    private void authByPromo(BaseActivity activity, Action action, Action failure) {
        Context ctx = zensaTroApp.getInstance();
        // ANDROID_ID identifies the device in the promo login request.
        String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);

        // already signed in: run the action right away
        if (AccessManager.getInstance().isUserSignedIn()) {
            action.call();
            return;
        }

        // The event id is read when the dialog is built, not when OK is pressed.
        final int eventId = AccessManager.getInstance().getCurrentEventId();

        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_input_promo_id, true)
                .negativeText(R.string.dialog_cancel)
                .positiveText(R.string.dialog_ok)
                .onPositive((promoDialog, which) -> {
                    EditText etPromoID = (EditText) promoDialog.findViewById(R.id.promo_id);
                    String promo_id = etPromoID.getText().toString();

                    // The request runs on the io scheduler and reports on the main thread. Loading
                    // shows on subscribe, and hideLoading runs on every notification, so on
                    // success it runs for both onNext and onCompleted.
                    activity.addSubscription(RepositoryProvider.provideUserRepository()
                            .authByPromo(promo_id, eventId, androidId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(activity::showLoading)
                            .doOnEach(notification -> activity.hideLoading())
                            .subscribe(user -> {
                                if (action != null) {
                                    action.call();
                                }

                                if (ConfigurationManager.getInstance().needOpenProfileAfterAuth()) {
                                    openProfile();
                                }

                                // updateToken runs after the action and after any profile launch.
                                activity.updateToken();
                            }, e -> {
                                // сразу же показываем ошибку от сервера
                                activity.handleError(e);

                                // также callback про неуспешный вызов дополнительного действия
                                if (failure != null) {
                                    failure.call();
                                }
                            })
                    );
                })
                .onNegative((promoDialog, which) -> promoDialog.cancel())
                .cancelListener(promoDialog -> {
                    if (failure != null) {
                        failure.call();
                    }
                })
                .build();

        // The custom view exists once build() returns, so text_pdn can be filled in before show().
        TextView pdnText = (TextView) dialog.findViewById(R.id.text_pdn);

        Context appContext = zensaTroApp.getInstance();
        pdnText.setText(StringUtils.formatHtml(appContext, R.string.auth_by_promo_pdn));
        // WebViewActivity is started from the application context, not from the dialog's activity.
        pdnText.setOnClickListener((v) -> WebViewActivity.startActivity(appContext, SOCIAL_PDN_URL, appContext.getString(R.string.social_pdn_title)));

        dialog.show();
    }

    /**
     * @param activity - вызывающая активити
     * @param requestCode - код запроса, с которым стартовала активити входа
     * @param resultCode - результат выполнения активити
     */
    public void extractAction(BaseActivity activity, int requestCode, int resultCode) {

        // With no pending action or failure for this code, the result is ignored.
        if (actions.indexOfKey(requestCode) < 0 && failures.indexOfKey(requestCode) < 0) { return; }

        try {
            Action failureAct = failures.get(requestCode);

            // Any result other than RESULT_OK, including a cancelled login, runs only the failure
            // callback, and the finally block still clears both entries.
            if (resultCode != Activity.RESULT_OK) {
                if (failureAct != null) {
                    failureAct.call();
                }

                return;
            }

            // call deferred actions
            Action action = actions.get(requestCode);
            if (action != null) {
                action.call();
            }

            if (ConfigurationManager.getInstance().needOpenProfileAfterAuth()) {

                // в EventActivity оставляем пустое отложенное действие под кодом 7
                if (activity instanceof EventActivity) {
                    // Example: after a login with request code 1, finally removes only key 1, so
                    // this entry under 7 stays until a later extractAction with code 7 removes it.
                    actions.put(7, () -> {
                    });
                }

                // иначе сразу открываем профиль
                else {
                    openProfile();
                }
            }
        } finally {
            // очищаем данные
            actions.remove(requestCode);
            failures.remove(requestCode);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context rather than from an Activity.
     */
    private void openProfile() {
        Context appContext = zensaTroApp.getInstance();
        Intent startIntent = new Intent(appContext, ProfileActivity.class);
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(startIntent);
    }

    public interface Action {
        public void call();
    }

    /**
     * Concatenates eventId, "81" and androidId, hashes the result with StringUtils.getHashMD5 and
     * appends "29". For example, eventId "5" and androidId "abc" hash the string "581abc".
     */
    public static String getSecretKey(String eventId, String androidId) {
        return StringUtils.getHashMD5(eventId + "81" + androidId) + "29";
    }
}
