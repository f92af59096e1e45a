/*
 * Keeps one gallery photo as the server sends it, plus the event id the client adds; the like
 * count and the user's rating can be changed locally, while the image path is kept raw and
 * resolved on each read.
 */
package pro.zensatro.zensatro.models.content.photo;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.util.Date;

import pro.zensatro.zensatro.support.utils.UriUtils;

/**
 * A photo of the event's gallery; ratingYour is 1 when the user likes it.
 */
public class Photo extends RealmObject {

    @SerializedName("id") private int id;
    @SerializedName("photoUrl") private String photoUrl;
    @SerializedName("userId") private int userId;
    @SerializedName("date") private Date date;
    @SerializedName("likes") private int likes;
    @SerializedName("ratingYour") private int ratingYour;

    /** Set by the client. */
    private int eventId;

    public int getId() {
        return id;
    }

    /**
     * Passes the stored path through UriUtils.getImageUrl every time, so the stored field keeps
     * the server's value.
     */
    public String getPhotoUrl() {
        return UriUtils.getImageUrl(photoUrl);
    }

    public int getUserId() {
        return userId;
    }

    public Date getDate() {
        return date;
    }

    public int getLikes() {
        return likes;
    }

    /**
     * Changes only this object; nothing here sends the new count to the server.
     */
    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getRatingYour() {
        return ratingYour;
    }

    public void setRatingYour(int ratingYour) {
        this.ratingYour = ratingYour;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
