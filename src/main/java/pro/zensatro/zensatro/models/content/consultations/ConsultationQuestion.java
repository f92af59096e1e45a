/*
 * Holds one consultation question as Gson reads it from JSON and Realm stores it: the text, the
 * asker's name and id, the answer, a like count and the current user's rating flag, plus the event
 * id it belongs to. Sorting these objects puts the most liked questions first and breaks ties by
 * ascending id.
 */
package pro.zensatro.zensatro.models.content.consultations;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ConsultationQuestion
        extends RealmObject
        implements Comparable<ConsultationQuestion> {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String content;

    @SerializedName("user")
    private String userName;

    @SerializedName("userId")
    private int userId;

    @SerializedName("answer")
    private String answer;

    @SerializedName("likes")
    private int likesCount;

    /**
     * Kept as the raw int from "ratingYour"; isRated treats any non-zero value as rated, while
     * setRated writes only 0 or 1.
     */
    @SerializedName("ratingYour")
    private int isRated;

    /**
     * Filled through setEventId so the question can be tied to its event.
     */
    private int eventId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(final int userId) {
        this.userId = userId;
    }

    public String getAnswer() {
        return this.answer;
    }

    public void setAnswer(final String answer) {
        this.answer = answer;
    }

    public int getLikesCount() {
        return this.likesCount;
    }

    public void setLikesCount(final int count) {
        this.likesCount = count;
    }

    public int getIsRated() {
        return this.isRated;
    }

    public void setIsRated(final int value) {
        this.isRated = value;
    }

    public boolean isRated() {
        return this.isRated != 0;
    }

    public void setRated(final boolean value) {
        this.isRated = value ? 1 : 0;
    }

    public int getEventId() {
        return this.eventId;
    }

    public void setEventId(final int id) {
        this.eventId = id;
    }

    @Override
    public int compareTo(final ConsultationQuestion another) {
        // The operands are swapped so higher like counts sort first, e.g. 5 likes before 2. Equal
        // likes fall back to ascending id, so with 3 likes each, id 3 sorts before id 7.
        int result = ((Integer) another.getLikesCount()).compareTo(likesCount);
        return result != 0 ? result : ((Integer) this.getId()).compareTo(another.getId());
    }
}
