package pro.zensatro.zensatro.models.responses;

import com.google.gson.annotations.SerializedName;

import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.models.content.users.UserSession;

/**
 * A sign-in's answer: the account and the session it opened.
 */
public class AuthResponse {
    /**
     * Gson fills these from the "user" and "session" keys; a key missing from the answer leaves
     * its field null.
     */
    @SerializedName("user") private User user;
    @SerializedName("session") private UserSession session;

    public User getUser() {
        return user;
    }

    public UserSession getSession() {
        return session;
    }
}
