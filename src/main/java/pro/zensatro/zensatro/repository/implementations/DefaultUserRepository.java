package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.models.content.users.UserSession;
import pro.zensatro.zensatro.models.responses.AuthResponse;
import pro.zensatro.zensatro.repository.interfaces.UserRepository;

import rx.Observable;

/**
 * The signed-in user and the session sent with every request, kept in the default Realm as the
 * only User and UserSession rows.
 */
public class DefaultUserRepository implements UserRepository {

    @Override
    public UserSession getCurrentUserSession(Realm realm) {
        Realm objectRealm = realm == null ? Realm.getDefaultInstance() : realm;
        UserSession session = objectRealm.where(UserSession.class).findFirst();
        UserSession result = session == null ? null : objectRealm.copyFromRealm(session);
        if (realm == null) objectRealm.close();
        return result;
    }

    @Override
    public User getCurrentUser() {
        Realm realm = Realm.getDefaultInstance();
        User user = realm.where(User.class).findFirst();
        User result = user == null ? null : realm.copyFromRealm(user);
        realm.close();
        return result;
    }

    /**
     * Replaces the stored user and session and makes the user current.
     */
    private User saveUser(AuthResponse response) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(objectRealm -> {
            objectRealm.where(User.class).findAll().deleteAllFromRealm();
            objectRealm.where(UserSession.class).findAll().deleteAllFromRealm();
            objectRealm.insertOrUpdate(response.getUser());
            objectRealm.insertOrUpdate(response.getSession());
        });
        realm.close();
        AccessManager.getInstance().setCurrentUser(response.getUser());
        return response.getUser();
    }

    @Override
    public Observable<User> authByPromo(String promo, int eventId, String androidId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withEventId(eventId)
                .build();
        apiMap.put("promo", promo);
        if (androidId != null) apiMap.put("deviceId", androidId);

        return ApiFactory.getUserApi().authByPromo(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .map(this::saveUser);
    }

    @Override
    public Observable<Void> keepOnline() {
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .withEventId()
                .build();

        return ApiFactory.getUserApi().keepOnline(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData);
    }

    @Override
    public Observable<Void> updatePushToken(String token) {
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .build();
        apiMap.put("token", token);
        apiMap.put("platform", "android");

        return ApiFactory.getUserApi().updatePushToken(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData);
    }
}
