/*
 * Realm-stored quest data for one event: a title, an info text and the question list parsed from
 * the JSON "quests" key. eventId has no JSON key; callers attach it through setEventId, and
 * FIELD_EVENT_ID names it for queries.
 */
package pro.zensatro.zensatro.models.responses;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import pro.zensatro.zensatro.models.content.quest.QuestQuestion;

public class QuestDataResponse extends RealmObject {
    public static final String FIELD_EVENT_ID = "eventId";

    @SerializedName("title")
    private String title;
    @SerializedName("info")
    private String info;
    /**
     * Initialised empty, so a response without "quests" yields an empty list, not null.
     */
    @SerializedName("quests")
    private RealmList<QuestQuestion> questions = new RealmList<>();
    private int eventId;

    public RealmList<QuestQuestion> getQuestions() {
        return questions;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
