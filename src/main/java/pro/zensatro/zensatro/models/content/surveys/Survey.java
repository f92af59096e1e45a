/*
 * Holds one survey question as Gson reads it, with the event id the client adds. Its getters and
 * setters do not touch the fields directly but go through the realmGet$ and realmSet$ accessors of
 * SurveyRealmProxyInterface, which this class also implements by reading and writing its own
 * fields. The public getters then turn the server's text and int flags into numbers and booleans.
 */
package pro.zensatro.zensatro.models.content.surveys;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.SurveyRealmProxyInterface;

/**
 * A survey (one question) of a questionnaire. state comes as text, "0" upcoming, "1" going, "2"
 * finished; the flags are ints 0/1.
 */
public class Survey extends RealmObject implements SurveyRealmProxyInterface {

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    @SerializedName("desc") private String desc;
    /**
     * Kept as text as the server sends it; getState does the parsing on every call.
     */
    @SerializedName("state") private String state;
    @SerializedName("order") private int order;
    @SerializedName("answersCount") private int answersCount;
    @SerializedName("allowMultipleAnswers") private int allowMultipleAnswers;
    @SerializedName("allowCustomAnswer") private int allowCustomAnswer;
    @SerializedName("customAnswerText") private String customAnswerText;
    @SerializedName("voted") private int voted;
    @SerializedName("questionnaireId") private int questionnaireId;
    @SerializedName("linkedSpeechId") private int linkedSpeechId;

    /** Set by the client. */
    private int eventId;

    /**
     * Every getter reads through its accessor, so if an accessor is overridden the getters follow
     * it instead of the raw field.
     */
    public int getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getDesc() {
        return realmGet$desc();
    }

    /** The state as a number; a missing state reads as 0. */
    public int getState() {
        // Trims before parsing, so " 2 " gives 2, while null, "" or "  " give 0; any other text
        // that is not a whole number makes Integer.parseInt throw NumberFormatException.
        String value = realmGet$state();
        return value == null || value.trim().isEmpty() ? 0 : Integer.parseInt(value.trim());
    }

    public int getAnswersCount() {
        return realmGet$answersCount();
    }

    /**
     * True only for exactly 1; a value of 2 or -1 reads as false.
     */
    public boolean isAllowCustomAnswer() {
        return realmGet$allowCustomAnswer() == 1;
    }

    public boolean isVoted() {
        return realmGet$voted() == 1;
    }

    /**
     * Takes the raw int, so pass 1 for isVoted to read true; the change stays on this object.
     */
    public void setVoted(int voted) {
        realmSet$voted(voted);
    }

    public int getQuestionnaireId() {
        return realmGet$questionnaireId();
    }

    public int getLinkedSpeechId() {
        return realmGet$linkedSpeechId();
    }

    public void setEventId(int eventId) {
        realmSet$eventId(eventId);
    }

    /**
     * One get and set pair per stored field; order, allowMultipleAnswers and customAnswerText are
     * reachable only through these, since no plain getter wraps them.
     */
    @Override public int realmGet$id() { return id; }
    @Override public void realmSet$id(int value) { id = value; }
    @Override public String realmGet$name() { return name; }
    @Override public void realmSet$name(String value) { name = value; }
    @Override public String realmGet$desc() { return desc; }
    @Override public void realmSet$desc(String value) { desc = value; }
    @Override public String realmGet$state() { return state; }
    @Override public void realmSet$state(String value) { state = value; }
    @Override public int realmGet$order() { return order; }
    @Override public void realmSet$order(int value) { order = value; }
    @Override public int realmGet$answersCount() { return answersCount; }
    @Override public void realmSet$answersCount(int value) { answersCount = value; }
    @Override public int realmGet$allowMultipleAnswers() { return allowMultipleAnswers; }
    @Override public void realmSet$allowMultipleAnswers(int value) { allowMultipleAnswers = value; }
    @Override public int realmGet$allowCustomAnswer() { return allowCustomAnswer; }
    @Override public void realmSet$allowCustomAnswer(int value) { allowCustomAnswer = value; }
    @Override public String realmGet$customAnswerText() { return customAnswerText; }
    @Override public void realmSet$customAnswerText(String value) { customAnswerText = value; }
    @Override public int realmGet$voted() { return voted; }
    @Override public void realmSet$voted(int value) { voted = value; }
    @Override public int realmGet$questionnaireId() { return questionnaireId; }
    @Override public void realmSet$questionnaireId(int value) { questionnaireId = value; }
    @Override public int realmGet$linkedSpeechId() { return linkedSpeechId; }
    @Override public void realmSet$linkedSpeechId(int value) { linkedSpeechId = value; }
    /**
     * eventId is the only pair not mapped from JSON; setEventId writes through realmSet$eventId.
     */
    @Override public int realmGet$eventId() { return eventId; }
    @Override public void realmSet$eventId(int value) { eventId = value; }
}
