/*
 * Holds a reference category and its records as the server sends them, with the event id the
 * client sets before storing, so categories of different events can be told apart.
 */
package pro.zensatro.zensatro.models.content.reference;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A reference category with its records, cached per event.
 */
public class Reference extends RealmObject {

    /**
     * Realm query paths; they must match the field names below, or queries by event or id that use
     * them break.
     */
    public static final String FIELD_EVENT_ID = "eventId";
    public static final String FIELD_ID = "id";

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    @SerializedName("records") private RealmList<Record> records;

    /** Set by the client. */
    private int eventId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public RealmList<Record> getRecords() {
        return records;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
