package pro.zensatro.zensatro.models.content.users;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The session a sign-in opens; its id goes with every request as "sessionId".
 */
public class UserSession extends RealmObject {

    @SerializedName("sessionId") private String sessionId;
    @SerializedName("userId") private int userId;

    public String getSessionId() {
        return sessionId;
    }

    /**
     * This id belongs to the signed-in user, the same account as User.getId().
     */
    public int getUserId() {
        return userId;
    }
}
