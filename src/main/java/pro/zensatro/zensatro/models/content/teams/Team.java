/*
 * Holds one team of the ranking as the server sends it, with the event id the client adds before
 * storing; points and place are read-only here, and the avatar path keeps the server's value and
 * is resolved on each read.
 */
package pro.zensatro.zensatro.models.content.teams;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import pro.zensatro.zensatro.support.utils.UriUtils;

/**
 * A team of attendees with its points and place in the ranking.
 */
public class Team extends RealmObject {

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    /**
     * The JSON key is avatarUrl while the field is avatar.
     */
    @SerializedName("avatarUrl") private String avatar;
    @SerializedName("points") private int points;
    @SerializedName("place") private int place;

    /** Set by the client. */
    private int eventId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return UriUtils.getImageUrl(avatar);
    }

    public int getPoints() {
        return points;
    }

    public int getPlace() {
        return place;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
