package pro.zensatro.zensatro.repository.interfaces;

import io.realm.Realm;

import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.models.content.users.UserSession;

import rx.Observable;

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

    Observable<Void> updatePushToken(String token);
}
