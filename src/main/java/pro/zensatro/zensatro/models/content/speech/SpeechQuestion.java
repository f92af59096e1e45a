/*
 * Holds one question or answer of a speech as Gson reads it, with the speech id the client adds
 * before storing; the like count and the user's like flag have no setters, so they change only
 * when a newer copy from the server is stored.
 */
package pro.zensatro.zensatro.models.content.speech;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.util.Date;

/**
 * A question to a speech, or an answer to one when parentId is not 0.
 */
public class SpeechQuestion extends RealmObject {

    @SerializedName("id") private int id;
    @SerializedName("content") private String content;
    /**
     * The author comes as plain text, not as a user id.
     */
    @SerializedName("author") private String author;
    @SerializedName("date") private Date date;
    @SerializedName("parentId") private int parentId;
    @SerializedName("likes") private int likes;
    @SerializedName("isLiked") private boolean isLiked;

    /** Set by the client. */
    private int speechId;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

    public Date getDate() {
        return date;
    }

    public int getParentId() {
        return parentId;
    }

    public int getLikes() {
        return likes;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setSpeechId(int speechId) {
        this.speechId = speechId;
    }
}
