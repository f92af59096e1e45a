/*
 * Gson fills the annotated fields from an advert's JSON and Realm persists them. eventId is left
 * for the client to set, and isRead can be changed locally with setRead.
 */
package pro.zensatro.zensatro.models.content;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.util.Date;

/**
 * An announcement of the event.
 */
public class Advert extends RealmObject {

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    @SerializedName("text") private String text;
    /**
     * Parsed by whichever Date deserializer the Gson instance has registered.
     */
    @SerializedName("date") private Date date;
    @SerializedName("isRead") private boolean isRead;

    /** Set by the client. */
    private int eventId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public Date getDate() {
        return date;
    }

    public boolean isRead() {
        return isRead;
    }

    /**
     * Changes this object only and calls no server. On a managed object it must run inside a Realm
     * write transaction.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
