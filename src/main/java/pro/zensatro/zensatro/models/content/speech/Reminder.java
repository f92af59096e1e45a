package pro.zensatro.zensatro.models.content.speech;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * A user's reminder of a speech, kept on the device only; time is how long before the start it
 * fires.
 */
public class Reminder extends RealmObject {

    private int id;
    private int speechId;
    private int userId;
    private int time;

    public void setId(int id) {
        this.id = id;
    }

    public int getSpeechId() {
        return speechId;
    }

    public void setSpeechId(int speechId) {
        this.speechId = speechId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /** One above the largest stored id, 1 when there is none. */
    public static int getNextKey(Realm realm) {
        Number maxId = realm.where(Reminder.class).max("id");
        return maxId == null ? 1 : maxId.intValue() + 1;
    }
}
