package pro.zensatro.zensatro.models.content.chat;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.util.Date;

import pro.zensatro.zensatro.models.content.users.Attendee;

/**
 * A message between the user and a chatmate; parentId names the message it answers (0 for none).
 */
public class ChatMessage extends RealmObject {

    @SerializedName("id") private int id;
    @SerializedName("authorId") private int authorId;
    @SerializedName("text") private String text;
    @SerializedName("date") private Date date;
    @SerializedName("parentId") private int parentId;
    @SerializedName("isRead") private boolean isRead;

    /** Set by the client. */
    private int eventId;
    /**
     * Set by the client like eventId, and names the chatmate whose conversation holds the message.
     */
    private int chatmateId;
    /** The cached attendee of authorId, filled for display; never stored, so no Attendee row is overwritten. */
    private transient Attendee author;

    public int getId() {
        return id;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getText() {
        return text;
    }

    public Date getDate() {
        return date;
    }

    public int getParentId() {
        return parentId;
    }

    public boolean isRead() {
        return isRead;
    }

    /**
     * On a managed message this must run inside a Realm write transaction.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getChatmateId() {
        return chatmateId;
    }

    public void setChatmateId(int chatmateId) {
        this.chatmateId = chatmateId;
    }

    /**
     * Null until setAuthor is called, including on every message freshly read back from Realm.
     */
    public Attendee getAuthor() {
        return author;
    }

    public void setAuthor(Attendee author) {
        this.author = author;
    }
}
