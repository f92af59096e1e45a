/*
 * Gson fills the annotated fields from a partner's JSON and Realm stores them. eventId and
 * isFavorite are set from the client side, and the logo is resolved through UriUtils.getImageUrl
 * when read.
 */
package pro.zensatro.zensatro.models.content;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import pro.zensatro.zensatro.support.utils.UriUtils;

/**
 * A partner of the event, or a group heading (isGroup) that partners name by groupId.
 */
public class Partner extends RealmObject {

    /**
     * These must equal the Java field names id and eventId, because Realm queries look fields up
     * by name.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_EVENT_ID = "eventId";

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    @SerializedName("logo") private String logo;
    @SerializedName("description") private String description;
    @SerializedName("site") private String site;
    /**
     * A plain int, so a partner outside any group still has a value here, whatever the server
     * sent.
     */
    @SerializedName("groupId") private int groupId;
    @SerializedName("isGroup") private boolean isGroup;

    /** Set by the client. */
    private int eventId;
    /**
     * Only setFavorite changes it in this class, and a newly created partner starts with false.
     */
    private boolean isFavorite;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the logo passed through UriUtils.getImageUrl rather than the stored value.
     */
    public String getLogo() {
        return UriUtils.getImageUrl(logo);
    }

    public String getDescription() {
        return description;
    }

    public String getSite() {
        return site;
    }

    public int getGroupId() {
        return groupId;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    /**
     * Changes this object only. On a managed object the change needs an open Realm write
     * transaction.
     */
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }
}
