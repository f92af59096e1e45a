/*
 * Calls the user API for sign-in, profile changes and session upkeep, and mirrors the results into
 * the default Realm. The sign-in paths auth, register and authByPromo end in saveUser, which swaps
 * both stored rows and tells AccessManager; profile calls end in the saveProfile helper, which
 * swaps only the User row and leaves the session from sign-in in place. logout clears both rows
 * even when its request fails.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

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

    /**
     * Reuses a caller's Realm and leaves it open, so code already holding a Realm need not open
     * another; only a Realm opened here is closed.
     */
    @Override
    public UserSession getCurrentUserSession(Realm realm) {
        Realm objectRealm = realm == null ? Realm.getDefaultInstance() : realm;
        // An unfiltered findFirst is enough because saveUser and logout delete all session rows
        // before writing, keeping at most one.
        UserSession session = objectRealm.where(UserSession.class).findFirst();
        UserSession result = session == null ? null : objectRealm.copyFromRealm(session);
        if (realm == null) objectRealm.close();
        return result;
    }

    /**
     * Returns null when no user is stored; the copy does not follow later changes to the stored
     * row.
     */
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
            // Deleting every User and UserSession row first keeps at most one of each, as the
            // unfiltered reads expect; doing it in one transaction means no reader sees the new
            // user beside the old session.
            objectRealm.where(User.class).findAll().deleteAllFromRealm();
            objectRealm.where(UserSession.class).findAll().deleteAllFromRealm();
            objectRealm.insertOrUpdate(response.getUser());
            objectRealm.insertOrUpdate(response.getSession());
        });
        realm.close();
        // AccessManager changes only after the rows are committed.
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
        // No session is sent, as the reply supplies the one to store; a null device id is simply
        // left out.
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

    @Override
    public Observable<User> auth(String email, String password) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .build();
        apiMap.put("email", email);
        apiMap.put("password", password);

        return ApiFactory.getUserApi().auth(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .map(this::saveUser);
    }

    /**
     * Registration signs the new user in at once: the reply goes through saveUser just as for
     * auth.
     */
    @Override
    public Observable<User> register(String name, String email, String password) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .build();
        apiMap.put("name", name);
        apiMap.put("email", email);
        apiMap.put("password", password);

        return ApiFactory.getUserApi().register(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .map(this::saveUser);
    }

    /**
     * Nothing is stored or cleared locally, so any signed-in user stays signed in.
     */
    @Override
    public Observable<Void> resetPassword(String email) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .build();
        apiMap.put("email", email);

        return ApiFactory.getUserApi().resetPassword(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData);
    }

    /**
     * Replaces the stored user, keeping the session.
     */
    private Observable<User> saveProfile(Observable<ApiResponse<User>> call) {
        // All profile calls share this step; unlike saveUser it does not update AccessManager.
        return call
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .map(user -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(objectRealm -> {
                        // Deleting first keeps a single User row even when the returned user has a
                        // different id than the stored one.
                        objectRealm.where(User.class).findAll().deleteAllFromRealm();
                        objectRealm.insertOrUpdate(user);
                    });
                    realm.close();
                    return user;
                });
    }

    /**
     * Language and session only; callers add their own fields to the map it returns.
     */
    private ApiMap sessionMap() {
        return ApiMap.builder()
                .withLang()
                .withSession()
                .build();
    }

    @Override
    public Observable<User> loadProfile() {
        return saveProfile(ApiFactory.getUserApi().getProfile(sessionMap()));
    }

    @Override
    public Observable<User> saveProfile(Map<String, String> values) {
        ApiMap apiMap = sessionMap();
        // Keys are passed through unchanged, so the caller's map must already use the request's
        // field names.
        for (Map.Entry<String, String> value : values.entrySet()) {
            // an unset yes/no field has no value to send
            if (value.getValue() != null) apiMap.put(value.getKey(), value.getValue());
        }
        return saveProfile(ApiFactory.getUserApi().saveProfile(apiMap));
    }

    @Override
    public Observable<User> uploadAvatar(File image) {
        // The whole file goes out as one form part named image, carrying the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), image);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", image.getName(), requestFile)
                .build();
        return saveProfile(ApiFactory.getUserApi().uploadAvatar(sessionMap(), body));
    }

    @Override
    public Observable<User> changePassword(String oldPassword, String newPassword) {
        ApiMap apiMap = sessionMap();
        // A null old password is left out of the request, while the new password is always put.
        if (oldPassword != null) apiMap.put("oldPassword", oldPassword);
        apiMap.put("newPassword", newPassword);
        return saveProfile(ApiFactory.getUserApi().changePassword(apiMap));
    }

    @Override
    public Observable<User> addSocialNetwork(String network, String url) {
        ApiMap apiMap = sessionMap();
        apiMap.put("network", network);
        apiMap.put("url", url);
        return saveProfile(ApiFactory.getUserApi().addSocialNetwork(apiMap));
    }

    @Override
    public Observable<Void> logout() {
        // sessionMap is built when logout is called, before the rows are deleted, so the request
        // still carries the stored session; errors from it become null, so the local sign-out
        // below runs whether or not the server call succeeds, e.g. offline.
        return ApiFactory.getUserApi().logout(sessionMap())
                .map(response -> (Void) null)
                .onErrorReturn(error -> null)
                .map(result -> {
                    // Both rows go in one transaction; AccessManager is not told here.
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(objectRealm -> {
                        objectRealm.where(User.class).findAll().deleteAllFromRealm();
                        objectRealm.where(UserSession.class).findAll().deleteAllFromRealm();
                    });
                    realm.close();
                    return null;
                });
    }
}
