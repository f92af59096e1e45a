/*
 * Invite model for a vendor meeting, read from JSON by Gson under the server key names and stored
 * by Realm as a RealmObject. Fields filled from JSON have only getters. Only eventId and isCurrent
 * have setters, so callers can tag a parsed invite with its event and mark one invite as current.
 */
package pro.zensatro.zensatro.models.content.vendors;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

@SuppressWarnings("unused")
public class Invite extends RealmObject implements InviteItem {
    /**
     * These constants hold the Java field names, not the JSON keys, which makes them usable in
     * Realm queries; FIELD_ID is "id" even though the JSON key is "meetingId".
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_EVENT_ID = "eventId";
    public static final String FIELD_TIME = "time";
    public static final String FIELD_STATE = "state";

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    /**
     * These are the values kept in state; an incoming meetingStatus outside 0 to 2 is stored as
     * is, since nothing here checks it.
     */
    public static final int STATE_CREATED = 0;
    public static final int STATE_ACCEPTED = 1;
    public static final int STATE_REJECTED = 2;

    @SerializedName("meetingId")
    private int id;
    @SerializedName("vendorId")
    private int vendorId;
    @SerializedName("vendorName")
    private String vendorName;
    @SerializedName("placeId")
    private int placeId;
    @SerializedName("placeName")
    private String placeName;
    @SerializedName("meetingTime")
    private Date time;
    @SerializedName("meetingStatus")
    private int state;
    @SerializedName("comment")
    private String comment;
    private boolean isCurrent;
    private int eventId;

    public int getId() {
        return id;
    }

    public int getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public int getPlaceId() {
        return placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public Date getTime() {
        return time;
    }

    public int getState() {
        return state;
    }

    public String getComment() {
        return comment;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    /*****************************************************
     * InviteItem members
     *****************************************************/

    @Override
    public int getType() {
        return 1;
    }
}
