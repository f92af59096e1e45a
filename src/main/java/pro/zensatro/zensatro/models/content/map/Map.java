package pro.zensatro.zensatro.models.content.map;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The event's map: an image (a path on the content host) and the stands drawn on it.
 */
public class Map extends RealmObject {

    @SerializedName("id") private int id;
    @SerializedName("image") private String image;
    @SerializedName("records") private RealmList<MapRecord> records;

    /** Set by the client. */
    private int eventId;

    public int getId() {
        return id;
    }

    /**
     * Returned as stored, so this is the path on the content host, not a full address.
     */
    public String getImage() {
        return image;
    }

    /**
     * The stands' rectangles are in this image's pixels, so they must be scaled by the same factor
     * as the image when drawn.
     */
    public RealmList<MapRecord> getRecords() {
        return records;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
