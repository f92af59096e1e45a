/*
 * Holds one program speech in two layers: the fields Gson fills from the server's JSON, and
 * client-side fields that Realm stores beside them but the server never sends. The id lists name
 * speakers and moderators, while the speakers and moderators lists hold the linked Speaker rows;
 * the place, hall and section names, the child speeches, the parallel count and the favorite and
 * now flags are set from outside through setters. Nothing here keeps the two layers in step, so
 * each setter must be called again when the source data changes.
 */
package pro.zensatro.zensatro.models.content.speech;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pro.zensatro.zensatro.models.content.users.Speaker;

/**
 * A speech of the program. The server sends the ids of its speakers and moderators; the
 * repository links the Speaker rows and fills the names and counts the list shows. The FIELD_
 * constants are Realm query paths.
 */
public class Speech extends RealmObject {

    /**
     * These strings must match the Java field names below, not the JSON keys; start and end are
     * stored as startDate and endDate, so a query on "start" would fail.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_EVENT_ID = "eventId";
    public static final String FIELD_PARENT_SPEECH_ID = "parentSpeechId";
    public static final String FIELD_START_DATE = "startDate";
    public static final String FIELD_END_DATE = "endDate";

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    @SerializedName("description") private String description;
    @SerializedName("start") private Date startDate;
    @SerializedName("end") private Date endDate;
    @SerializedName("placeId") private int placeId;
    @SerializedName("hallId") private int hallId;
    @SerializedName("sectionId") private int sectionId;
    /** 0 for a top-level speech. */
    @SerializedName("parentSpeechId") private int parentSpeechId;
    /**
     * The empty defaults stay when the JSON has no such key, since Gson keeps field initializers
     * when it builds the object through the no-argument constructor; an explicit null in the JSON
     * still sets null.
     */
    @SerializedName("moderatorsIds") private List<Integer> moderatorsIds = new ArrayList<>();
    @SerializedName("speakersIds") private List<Integer> speakersIds = new ArrayList<>();
    @SerializedName("attachments") private RealmList<SpeechAttachment> attachments = new RealmList<>();
    @SerializedName("yourRating") private int yourRating;
    /**
     * Kept as text as the server sends it; nothing here parses it into a number.
     */
    @SerializedName("averageRating") private String averageRating;

    /** Set by the client, not sent by the server. */
    private int eventId;
    /**
     * Filled only by setNameLowerCase; nothing here derives it from name, so it goes stale if name
     * changes without a new call.
     */
    private String nameLowerCase;
    private RealmList<Speaker> moderators = new RealmList<>();
    private RealmList<Speaker> speakers = new RealmList<>();
    private String placeName;
    private String hallName;
    private String sectionName;
    private List<Speech> childSpeeches = new ArrayList<>();
    private int parallelSpeechesCount;
    private boolean isFavorite;
    private boolean isNow;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public int getPlaceId() {
        return placeId;
    }

    public int getHallId() {
        return hallId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getParentSpeechId() {
        return parentSpeechId;
    }

    public List<Integer> getModeratorsIds() {
        return moderatorsIds;
    }

    public List<Integer> getSpeakersIds() {
        return speakersIds;
    }

    public List<SpeechAttachment> getAttachments() {
        return attachments;
    }

    public int getYourRating() {
        return yourRating;
    }

    public void setYourRating(int yourRating) {
        this.yourRating = yourRating;
    }

    public String getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(String averageRating) {
        this.averageRating = averageRating;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setNameLowerCase(String nameLowerCase) {
        this.nameLowerCase = nameLowerCase;
    }

    public List<Speaker> getModerators() {
        return moderators;
    }

    /**
     * Replaces the list reference rather than its contents; these are the linked Speaker rows,
     * while getModeratorsIds keeps the ids the server sent.
     */
    public void setModerators(RealmList<Speaker> moderators) {
        this.moderators = moderators;
    }

    public List<Speaker> getSpeakers() {
        return speakers;
    }

    public void setSpeakers(RealmList<Speaker> speakers) {
        this.speakers = speakers;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getHallName() {
        return hallName;
    }

    public void setHallName(String hallName) {
        this.hallName = hallName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public List<Speech> getChildSpeeches() {
        return childSpeeches;
    }

    /**
     * Not a RealmList, and nothing here fills it from parentSpeechId; the caller builds it, and
     * until then it is an empty list.
     */
    public void setChildSpeeches(List<Speech> childSpeeches) {
        this.childSpeeches = childSpeeches;
    }

    public int getParallelSpeechesCount() {
        return parallelSpeechesCount;
    }

    /**
     * The count is stored as given; nothing here compares dates to find overlapping speeches.
     */
    public void setParallelSpeechesCount(int parallelSpeechesCount) {
        this.parallelSpeechesCount = parallelSpeechesCount;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isNow() {
        return isNow;
    }

    /**
     * The flag does not follow the clock by itself; it stays as last set until a caller
     * recalculates it.
     */
    public void setNow(boolean now) {
        isNow = now;
    }
}
