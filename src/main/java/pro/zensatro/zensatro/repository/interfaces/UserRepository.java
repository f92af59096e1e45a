package pro.zensatro.zensatro.repository.interfaces;

import io.realm.Realm;

import java.io.File;
import java.util.Map;

import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.models.content.users.UserSession;

import rx.Observable;

/**
 * The current user and session, and the calls that change them. An Observable<User> emits the user
 * that the server answered with.
 */
public interface UserRepository {

    /**
     * The stored session, or null when nobody is signed in. realm: an open instance to read
     * from, or null to use a new one.
     */
    UserSession getCurrentUserSession(Realm realm);

    /**
     * The signed-in user, or null.
     */
    User getCurrentUser();

    /**
     * Signs in with the event's promo code from this device; the user becomes the current one.
     */
    Observable<User> authByPromo(String promo, int eventId, String androidId);

    /**
     * Tells the server that the user is still online in the current event.
     */
    Observable<Void> keepOnline();

    /**
     * Sends the push token for the current user.
     */
    Observable<Void> updatePushToken(String token);

    /**
     * Signs in with e-mail and password; the user becomes the current one.
     */
    Observable<User> auth(String email, String password);

    /**
     * Creates an account and signs in with it.
     */
    Observable<User> register(String name, String email, String password);

    /**
     * The server sends a new password to the e-mail.
     */
    Observable<Void> resetPassword(String email);

    /**
     * Each of the methods below stores the profile the server answers as the current user.
     */
    Observable<User> loadProfile();

    /**
     * values: field name to value.
     */
    Observable<User> saveProfile(Map<String, String> values);

    /**
     * image is a local file sent as the new avatar. The answer becomes the current user, like the
     * other profile calls.
     */
    Observable<User> uploadAvatar(File image);

    /**
     * oldPassword is null when the account has no password yet.
     */
    Observable<User> changePassword(String oldPassword, String newPassword);

    /**
     * Attaches url to the profile under the given network name.
     */
    Observable<User> addSocialNetwork(String network, String url);

    /**
     * Closes the session on the server and drops the stored user and session, even when the
     * server cannot be reached.
     */
    Observable<Void> logout();
}
