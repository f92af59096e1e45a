/*
 * Drives the sign-in and registration screens that AuthHelper opens when a deferred action needs a
 * user. The action must run only after a successful sign-in or registration. setUp resets the
 * server to one user, clears the current user and starts SupportActivity as the host. It then asks
 * AuthHelper to run an action that sets actionRan, and captures the auth intent that was started.
 * Each test builds the screen from that intent, fills the form, clicks and waits with
 * TestServer.waitFor. It then hands the screen's result back to the host itself, because
 * Robolectric does not deliver results between activities.
 */
package pro.zensatro.zensatro.screens;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.authorization.AuthOriginActivity;
import pro.zensatro.zensatro.screens.authorization.RegisterOriginActivity;
import pro.zensatro.zensatro.screens.profile.ProfileActivity;
import pro.zensatro.zensatro.screens.support.SupportActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in and registration as AuthHelper starts them from a screen whose action needs a user. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    /**
     * A single user with the password secret1 and an empty avatarUrl; any other account exists
     * only once the registration test creates it.
     */
    static final String DATA = "{\"users\": [{\"id\": 1, \"email\": \"anna@example.com\", \"password\": \"secret1\", \"name\": \"Anna\", \"avatarUrl\": \"\"}]}";

    private SupportActivity host;
    private Intent authIntent;
    /**
     * Set only by the deferred action, so it stays false unless AuthHelper ran it.
     */
    private boolean actionRan;

    @Before
    public void setUp() {
        TestServer.start(DATA);
        // Clears any user left from an earlier test, so AuthHelper has to start sign-in instead of
        // running the action at once.
        AccessManager.getInstance().resetUser();
        host = Robolectric.setupActivity(SupportActivity.class);
        AuthHelper.getInstance().call(host, () -> actionRan = true);
        // AuthHelper starts the sign-in screen for a result; this intent is reused to build the
        // screens in every test.
        authIntent = shadowOf(host).getNextStartedActivityForResult().intent;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Hands the screen's result back to the host, as Android does when it closes. */
    private void returnToHost(Activity screen, Intent intent) {
        ShadowActivity shadow = shadowOf(screen);
        // receiveResult matches the pending request by intent, so the intent that started the
        // screen must be passed.
        shadowOf(host).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    private AuthOriginActivity signIn(String password) {
        AuthOriginActivity auth = Robolectric.buildActivity(AuthOriginActivity.class, authIntent).setup().get();
        type(auth, R.id.auth_email, "anna@example.com");
        type(auth, R.id.auth_password, password);
        auth.findViewById(R.id.auth_sign_in).performClick();
        return auth;
    }

    @Test
    public void deferredActionRunsAfterSigningInAndProfileOpens() {
        AuthOriginActivity auth = signIn("secret1");
        // The screen finishes only after the server accepts the sign-in, so this wait covers the
        // network round trip.
        TestServer.waitFor(auth::isFinishing);
        returnToHost(auth, authIntent);

        assertTrue(actionRan);
        assertTrue(AccessManager.getInstance().isUserSignedIn(true));
        // After a successful sign-in, the host also starts ProfileActivity.
        assertEquals(ProfileActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefusedAndActionDoesNotRun() {
        AuthOriginActivity auth = signIn("wrong");
        // A refused sign-in shows a toast and keeps the screen open, so the wait is on the toast
        // rather than on finishing.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(auth.isFinishing());

        // The screen is finished by hand, as when the user backs out, and its result goes back to
        // the host without a sign-in.
        auth.finish();
        returnToHost(auth, authIntent);
        assertFalse(actionRan);
        assertFalse(AccessManager.getInstance().isUserSignedIn());
    }

    @Test
    public void registeringCreatesAnAccountThatCanSignIn() {
        AuthOriginActivity auth = Robolectric.buildActivity(AuthOriginActivity.class, authIntent).setup().get();
        auth.findViewById(R.id.auth_register).performClick();
        // The register button starts the registration screen for a result from the auth screen,
        // not from the host.
        Intent registerIntent = shadowOf(auth).getNextStartedActivityForResult().intent;
        RegisterOriginActivity register = Robolectric.buildActivity(RegisterOriginActivity.class, registerIntent).setup().get();
        type(register, R.id.register_name, "Boris");
        type(register, R.id.register_email, "boris@example.com");
        type(register, R.id.register_password, "pass1234");
        register.findViewById(R.id.register_send).performClick();
        TestServer.waitFor(register::isFinishing);
        ShadowActivity shadow = shadowOf(register);
        // The result travels back in two steps: from registration to the auth screen, then from
        // the auth screen to the host.
        shadowOf(auth).receiveResult(registerIntent, shadow.getResultCode(), shadow.getResultIntent());
        returnToHost(auth, authIntent);
        assertTrue(actionRan);

        // Logging out first makes the next auth call check the new account's password on the
        // server.
        RepositoryProvider.provideUserRepository().logout().toBlocking().first();
        assertEquals("Boris", RepositoryProvider.provideUserRepository().auth("boris@example.com", "pass1234").toBlocking().first().getName());
    }
}
