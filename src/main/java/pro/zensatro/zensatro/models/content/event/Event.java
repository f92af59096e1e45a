/*
 * Models an event parsed from JSON and stored in Realm, with its name, place, dates, media and
 * options. Some getters normalise raw values: the hashtag gains a leading #, string and int flags
 * become booleans, and image paths go through UriUtils. The FIELD_ constants name fields for Realm
 * queries, including the dotted eventOptions.isMyEvent link path, and the two comparators order
 * events by start date.
 */
package pro.zensatro.zensatro.models.content.event;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.util.Comparator;
import java.util.Date;

import pro.zensatro.zensatro.support.utils.DateUtils;
import pro.zensatro.zensatro.support.utils.UriUtils;

public class Event extends RealmObject {

    /**
     * These strings must match field names, or a dotted link path, exactly, because Realm queries
     * resolve them at run time.
     */
    public static final String FIELD_CITY = "city";
    public static final String FIELD_NAME_LOWER_CASE = "nameLowerCase";
    public static final String FIELD_START_DATE = "startDate";
    public static final String FIELD_END_DATE = "endDate";
    public static final String FIELD_IS_MY_EVENT = "eventOptions.isMyEvent";
    public static final String FIELD_ID = "id";

    @SerializedName("id")
    protected int id;

    @SerializedName("name")
    private String name;

    /**
     * Set through setNameLowerCase; queries by FIELD_NAME_LOWER_CASE run on this copy rather than
     * on name.
     */
    private String nameLowerCase;

    @SerializedName("city")
    private String city;

    @SerializedName("address")
    private String address;

    @SerializedName("place")
    private String place;

    @SerializedName("description")
    private String description;

    @SerializedName("start")
    private Date startDate;

    @SerializedName("end")
    private Date endDate;

    @SerializedName("picture")
    private String picture;

    @SerializedName("hashtag")
    private String hashtag;

    @SerializedName("isPrivate")
    private int isPrivate;

    @SerializedName("additionalTabName")
    private String additionalTabName;

    @SerializedName("multilang")
    private String multilang;

    @SerializedName("eventOptions")
    private EventOptions eventOptions;

    @SerializedName("icon")
    private String icon;

    @SerializedName("questCaption")
    private String questCaption;

    @SerializedName("shareTemplate")
    private String shareTemplate;

    private String temp;

    public Event() {
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getNameLowerCase() {
        return this.nameLowerCase;
    }

    public void setNameLowerCase(final String name) {
        this.nameLowerCase = name;
    }

    public String getCity() {
        return this.city;
    }

    public String getAddress() {
        return this.address;
    }

    public String getPlace() {
        return this.place;
    }

    public String getDescription() {
        return this.description;
    }

    public Date getEndDate() {
        return this.endDate;
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public String getHashtag() {
        // Adds a leading # only when it is missing: "expo" becomes "#expo", while "#expo" and ""
        // come back unchanged. Expects hashtag to be non-null.
        return (hashtag.isEmpty() || hashtag.substring(0, 1).equals("#")) ? hashtag : "#" + hashtag;
    }

    public String getShareTemplate() {
        return this.shareTemplate;
    }

    public String getQuestCaption() {
        return this.questCaption;
    }

    public String getAdditionalTabName() {
        return this.additionalTabName;
    }

    public Boolean isMultilang() {
        // True only for the exact string "1"; values such as "0" or "true" give false. Expects
        // multilang to be non-null.
        return this.multilang.equals("1");
    }

    public boolean isPrivate() {
        // Only 1 counts as private; any other value, such as 0 or 2, reads as not private.
        return this.isPrivate == 1;
    }

    public boolean isMyEvent() {
        // A missing options object is read as not my event; setMyEvent creates one.
        return eventOptions == null ? false : eventOptions.isMyEvent();
    }

    /**
     * Creates the options object on first use so the flag has somewhere to be stored.
     */
    public void setMyEvent(final boolean isMyEvent) {
        if (eventOptions == null) {
            eventOptions = new EventOptions();
        }
        eventOptions.setMyEvent(isMyEvent);
    }

    public EventOptions getEventOptions() {
        return this.eventOptions;
    }

    public String getPicture() {
        return UriUtils.getImageUrl(this.picture);
    }

    public String getIcon() {
        return UriUtils.getImageUrl(this.icon);
    }

    /**
     * Compares o2 against o1, so later start dates come first: an event starting on the 10th sorts
     * before one starting on the 5th.
     */
    public static class UpcomingDateComparator implements Comparator<Event> {
        @Override
        public int compare(final Event o1, final Event o2) {
            return o2.getStartDate().compareTo(o1.getStartDate());
        }
    }

    /**
     * Natural order on start date, so the earliest event comes first.
     */
    public static class PastDateComparator implements Comparator<Event> {
        @Override
        public int compare(final Event o1, final Event o2) {
            return o1.getStartDate().compareTo(o2.getStartDate());
        }
    }

    /**
     * Passes both start and end dates to DateUtils.formatDateRange, which decides the text.
     */
    public String formatDateRange() {
        return DateUtils.formatDateRange(startDate, endDate);
    }
}
