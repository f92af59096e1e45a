/*
 * Holds a speaker or moderator as Gson reads it and Realm stores it, and implements Person so code
 * written against that interface can read it. The event id and the three lower-case copies are
 * never in the JSON; they stay null or 0 until their setters are called, and nothing here derives
 * them from the originals.
 */
package pro.zensatro.zensatro.models.content.users;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import pro.zensatro.zensatro.support.utils.UriUtils;

/**
 * A speaker or moderator of the event's speeches, with the JSON keys of Attendee. The lower-case
 * copies are filled by the repository for search and sorting.
 */
public class Speaker extends RealmObject implements Person {

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    @SerializedName("email") private String email;
    @SerializedName("avatarUrl") private String avatar;
    @SerializedName("phone") private String phone;
    @SerializedName("company") private String company;
    /**
     * The JSON key "title" fills jobTitle, as "avatarUrl" fills avatar.
     */
    @SerializedName("title") private String jobTitle;
    @SerializedName("desc") private String desc;

    private int eventId;
    private String nameLowerCase;
    private String companyLowerCase;
    private String jobTitleLowerCase;

    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getAvatar() {
        // Resolves the stored path through UriUtils.getImageUrl on every read; the field keeps the
        // server's value.
        return UriUtils.getImageUrl(avatar);
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getCompany() {
        return company;
    }

    @Override
    public String getJobTitle() {
        return jobTitle;
    }

    public String getDesc() {
        return desc;
    }

    /** Speakers carry no online state. */
    @Override
    public boolean isOnline() {
        return false;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    /**
     * Nothing here lower-cases the value; the caller must pass text already in lower case, and
     * call again when name changes.
     */
    public void setNameLowerCase(String nameLowerCase) {
        this.nameLowerCase = nameLowerCase;
    }

    public void setCompanyLowerCase(String companyLowerCase) {
        this.companyLowerCase = companyLowerCase;
    }

    public void setJobTitleLowerCase(String jobTitleLowerCase) {
        this.jobTitleLowerCase = jobTitleLowerCase;
    }
}
