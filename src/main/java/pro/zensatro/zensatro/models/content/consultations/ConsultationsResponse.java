/*
 * Holds the consultations payload for one event in Realm: info and ads text plus the question
 * list, keyed by an event id that FIELD_EVENT_ID names for queries.
 */
package pro.zensatro.zensatro.models.content.consultations;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

public class ConsultationsResponse extends RealmObject {

    /**
     * Must match the eventId field name exactly, since Realm queries take field names as strings.
     */
    public static final String FIELD_EVENT_ID = "eventId";

    private int eventId;

    @SerializedName("info")
    private String info;

    @SerializedName("ads")
    private String ads;

    @SerializedName("questions")
    private RealmList<ConsultationQuestion> questions;

    public int getEventId() {
        return this.eventId;
    }

    public void setEventId(final int id) {
        this.eventId = id;
    }

    public String getInfo() {
        return this.info;
    }

    public String getAds() {
        return this.ads;
    }

    /**
     * Hands back the stored RealmList itself, typed as a plain List.
     */
    public List<ConsultationQuestion> getQuestions() {
        return this.questions;
    }
}
