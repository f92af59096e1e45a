package pro.zensatro.zensatro.models.content.surveys;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A questionnaire with its surveys; isFinished once the user has voted in all of them.
 */
public class Questionnaire extends RealmObject {

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    @SerializedName("isFinished") private boolean isFinished;
    @SerializedName("surveys") private RealmList<Survey> surveys;

    /** Set by the client. */
    private int eventId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isFinished() {
        return isFinished;
    }

    /** True when it holds no survey. */
    public boolean isEmpty() {
        // surveys has no default, so a JSON without "surveys" leaves it null. That case counts as
        // empty too.
        return surveys == null || surveys.isEmpty();
    }

    /**
     * This may be null, so check isEmpty first.
     */
    public RealmList<Survey> getSurveys() {
        return surveys;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
