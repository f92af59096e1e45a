/*
 * Gson fills id, section, image and href from the server, and Realm stores the banner. The FIELD_
 * constants give stored field names for Realm queries.
 */
package pro.zensatro.zensatro.models.content;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import pro.zensatro.zensatro.support.utils.UriUtils;

/**
 * An advertising banner of one section (an EventOptions.SECTION_ code) of an event.
 */
public class Banner extends RealmObject {

    /**
     * These strings must equal the Java field names below, because Realm queries refer to fields
     * by those names.
     */
    public static final String FIELD_EVENT_ID = "eventId";
    public static final String FIELD_SECTION = "section";

    @SerializedName("id") private int id;
    @SerializedName("section") private int section;
    @SerializedName("image") private String image;
    @SerializedName("href") private String href;

    /** Set by the client. */
    private int eventId;

    public int getId() {
        return id;
    }

    /**
     * Returns the stored value passed through UriUtils.getImageUrl, not the raw server string.
     */
    public String getImage() {
        return UriUtils.getImageUrl(image);
    }

    public String getHref() {
        return href;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
