/*
 * Stores one entertainment category read from JSON, with its name and its list of
 * EntertainmentRecord places, tied to an event through eventId. The FIELD_ constants give the
 * field names that Realm queries use to find categories by event or by id.
 */
package pro.zensatro.zensatro.models.content.entertainment;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Entertainment extends RealmObject {

    public static final String FIELD_EVENT_ID = "eventId";

    public static final String FIELD_ID = "id";

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("records")
    private RealmList<EntertainmentRecord> records;

    /**
     * Set through setEventId so categories can be queried by FIELD_EVENT_ID.
     */
    private int eventId;

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public RealmList<EntertainmentRecord> getRecords() {
        return this.records;
    }

    public int getEventId() {
        return this.eventId;
    }

    public void setEventId(final int id) {
        this.eventId = id;
    }
}
