/*
 * Represents one event attendee as read from JSON by Gson and stored through Realm, and serves it
 * to shared code through the Person interface. Each public accessor of a persisted value goes
 * through a realmGet$ or realmSet$ method. The team object and the favorite flag are plain fields
 * with no such accessor. The FIELD_ constants name stored fields for string-based lookups. Three
 * lower-case copies of name, company and job title sit beside the originals, and nothing here
 * derives them, so they hold only what their setters were given.
 */
package pro.zensatro.zensatro.models.content.users;

import com.google.gson.annotations.SerializedName;

import io.realm.AttendeeRealmProxyInterface;
import io.realm.RealmObject;

import pro.zensatro.zensatro.models.content.teams.Team;
import pro.zensatro.zensatro.support.utils.UriUtils;

public class Attendee extends RealmObject implements Person, AttendeeRealmProxyInterface {

    /**
     * Each string equals the Java field name it refers to, not its JSON key. For example,
     * FIELD_JOB_TITLE is "jobTitle" while the JSON key is "title", so renaming a field means
     * changing its constant too.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_EVENT_ID = "eventId";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_NAME_LOWER_CASE = "nameLowerCase";
    public static final String FIELD_COMPANY_LOWER_CASE = "companyLowerCase";
    public static final String FIELD_JOB_TITLE_LOWER_CASE = "jobTitleLowerCase";
    public static final String FIELD_COMPANY = "company";
    public static final String FIELD_JOB_TITLE = "jobTitle";
    public static final String FIELD_TEAM_ID = "teamId";

    /**
     * Protected, unlike the other fields. It is filled by Gson from the JSON key id and read back
     * only through realmGet$id.
     */
    @SuppressWarnings("UnusedDeclaration") @SerializedName("id") protected int id;
    @SerializedName("eventId") private int eventId;
    @SerializedName("name") private String name;
    @SerializedName("email") private String email;
    @SerializedName("avatarUrl") private String avatar;
    @SerializedName("desc") private String desc;
    @SerializedName("phone") private String phone;
    @SerializedName("skype") private String skype;
    /**
     * The social keys are matched exactly as written: three carry a soc_ prefix while instagram
     * and linkedin do not, so a misspelt key would leave the field null.
     */
    @SerializedName("soc_vk") private String socVkontakte;
    @SerializedName("soc_twitter") private String socTwitter;
    @SerializedName("soc_fb") private String socFacebook;
    @SerializedName("soc_google") private String socGoogle;
    @SerializedName("instagram") private String socInstagram;
    @SerializedName("linkedin") private String socLinkedIn;
    @SerializedName("company") private String company;
    /**
     * The JSON key title fills the job title, while the JSON key name fills the person's name.
     */
    @SerializedName("title") private String jobTitle;
    /**
     * Stored as an int from JSON. isOnline treats only 1 as online, so 0, 2 or -1 all read as
     * offline.
     */
    @SerializedName("isOnline") private int isOnline;

    @SerializedName("pointsEarned") private int pointsEarned;
    @SerializedName("pointsSpent") private int pointsSpent;
    @SerializedName("teamId") private int teamId;


    private String nameLowerCase;
    private String companyLowerCase;
    private String jobTitleLowerCase;

    /**
     * Held as a plain field with no realmGet$ accessor, so getTeam returns only what setTeam last
     * stored on this instance. teamId is stored separately, and setting one does not update the
     * other.
     */
    private Team team;

    private boolean isFavorite;

    public Attendee() {
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getEventId() {
        return realmGet$eventId();
    }

    public void setEventId(int eventId) {
        realmSet$eventId(eventId);
    }

    @Override
    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    /**
     * Passes the stored value through UriUtils.getImageUrl, so the result can differ from what
     * setAvatar stored. Calling setAvatar(getAvatar()) may therefore store the converted value
     * instead of the original.
     */
    public String getAvatar() {
        return UriUtils.getImageUrl(realmGet$avatar());
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public String getDesc() {
        return realmGet$desc();
    }

    public void setDesc(String desc) {
        realmSet$desc(desc);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getSkype() {
        return realmGet$skype();
    }

    public void setSkype(String skype) {
        realmSet$skype(skype);
    }

    public String getSocVkontakte() {
        return realmGet$socVkontakte();
    }

    public void setSocVkontakte(String socVkontakte) {
        realmSet$socVkontakte(socVkontakte);
    }

    public String getSocFacebook() {
        return realmGet$socFacebook();
    }

    public void setSocFacebook(String socFacebook) {
        realmSet$socFacebook(socFacebook);
    }

    public String getSocTwitter() {
        return realmGet$socTwitter();
    }

    public void setSocTwitter(String socTwitter) {
        realmSet$socTwitter(socTwitter);
    }

    public String getSocGoogle() {
        return realmGet$socGoogle();
    }

    public void setSocGoogle(String socGoogle) {
        realmSet$socGoogle(socGoogle);
    }

    public String getSocInstagram() {
        return realmGet$socInstagram();
    }

    public void setSocInstagram(String socInstagram) {
        realmSet$socInstagram(socInstagram);
    }

    public String getSocLinkedIn() {
        return realmGet$socLinkedIn();
    }

    public void setSocLinkedIn(String socLinkedIn) {
        realmSet$socLinkedIn(socLinkedIn);
    }

    public String getCompany() {
        return realmGet$company();
    }

    public void setCompany(String company) {
        realmSet$company(company);
    }

    public String getJobTitle() {
        return realmGet$jobTitle();
    }

    public void setJobTitle(String jobTitle) {
        realmSet$jobTitle(jobTitle);
    }

    public boolean isOnline() {
        return realmGet$isOnline() == 1;
    }

    /**
     * Writes 1 or 0, and isOnline reads 1 as true, so a round trip through setOnline reads back
     * what was set.
     */
    public void setOnline(boolean online) {
        realmSet$isOnline(online ? 1 : 0);
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        this.isFavorite = favorite;
    }

    public String getNameLowerCase() {
        return realmGet$nameLowerCase();
    }

    public void setNameLowerCase(String nameLowerCase) {
        realmSet$nameLowerCase(nameLowerCase);
    }

    public String getCompanyLowerCase() {
        return realmGet$companyLowerCase();
    }

    public void setCompanyLowerCase(String companyLowerCase) {
        realmSet$companyLowerCase(companyLowerCase);
    }

    public String getJobTitleLowerCase() {
        return realmGet$jobTitleLowerCase();
    }

    public void setJobTitleLowerCase(String jobTitleLowerCase) {
        realmSet$jobTitleLowerCase(jobTitleLowerCase);
    }

    /**
     * Earned and spent points are kept apart, and nothing here subtracts them. A balance, such as
     * 120 earned minus 45 spent giving 75, has to be computed by the caller.
     */
    public int getPointsEarned() {
        return realmGet$pointsEarned();
    }

    public void setPointsEarned(int pointsEarned) {
        realmSet$pointsEarned(pointsEarned);
    }

    public int getPointsSpent() {
        return realmGet$pointsSpent();
    }

    public void setPointsSpent(int pointsSpent) {
        realmSet$pointsSpent(pointsSpent);
    }

    public int getTeamId() {
        return realmGet$teamId();
    }

    public void setTeamId(int teamId) {
        realmSet$teamId(teamId);
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    /**
     * One accessor pair per persisted field. The public getters and setters above call only these,
     * so on a managed object the behaviour comes from the Realm proxy that overrides them.
     */
    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public String realmGet$company() {
        return company;
    }

    @Override
    public String realmGet$companyLowerCase() {
        return companyLowerCase;
    }

    @Override
    public String realmGet$desc() {
        return desc;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public int realmGet$eventId() {
        return eventId;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$isOnline() {
        return isOnline;
    }

    @Override
    public String realmGet$jobTitle() {
        return jobTitle;
    }

    @Override
    public String realmGet$jobTitleLowerCase() {
        return jobTitleLowerCase;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$nameLowerCase() {
        return nameLowerCase;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public int realmGet$pointsEarned() {
        return pointsEarned;
    }

    @Override
    public int realmGet$pointsSpent() {
        return pointsSpent;
    }

    @Override
    public String realmGet$skype() {
        return skype;
    }

    @Override
    public String realmGet$socFacebook() {
        return socFacebook;
    }

    @Override
    public String realmGet$socGoogle() {
        return socGoogle;
    }

    @Override
    public String realmGet$socInstagram() {
        return socInstagram;
    }

    @Override
    public String realmGet$socLinkedIn() {
        return socLinkedIn;
    }

    @Override
    public String realmGet$socTwitter() {
        return socTwitter;
    }

    @Override
    public String realmGet$socVkontakte() {
        return socVkontakte;
    }

    @Override
    public int realmGet$teamId() {
        return teamId;
    }

    /**
     * These setters only assign. They neither refresh the lower-case copies nor convert the
     * avatar, so setAvatar(x) stores x unchanged.
     */
    @Override
    public void realmSet$avatar(String value) {
        avatar = value;
    }

    @Override
    public void realmSet$company(String value) {
        company = value;
    }

    @Override
    public void realmSet$companyLowerCase(String value) {
        companyLowerCase = value;
    }

    @Override
    public void realmSet$desc(String value) {
        desc = value;
    }

    @Override
    public void realmSet$email(String value) {
        email = value;
    }

    @Override
    public void realmSet$eventId(int value) {
        eventId = value;
    }

    @Override
    public void realmSet$id(int value) {
        id = value;
    }

    @Override
    public void realmSet$isOnline(int value) {
        isOnline = value;
    }

    @Override
    public void realmSet$jobTitle(String value) {
        jobTitle = value;
    }

    @Override
    public void realmSet$jobTitleLowerCase(String value) {
        jobTitleLowerCase = value;
    }

    /**
     * Leaves nameLowerCase as it was, so a lookup on FIELD_NAME_LOWER_CASE keeps matching the old
     * name until setNameLowerCase runs.
     */
    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    @Override
    public void realmSet$nameLowerCase(String value) {
        nameLowerCase = value;
    }

    @Override
    public void realmSet$phone(String value) {
        phone = value;
    }

    @Override
    public void realmSet$pointsEarned(int value) {
        pointsEarned = value;
    }

    @Override
    public void realmSet$pointsSpent(int value) {
        pointsSpent = value;
    }

    @Override
    public void realmSet$skype(String value) {
        skype = value;
    }

    @Override
    public void realmSet$socFacebook(String value) {
        socFacebook = value;
    }

    @Override
    public void realmSet$socGoogle(String value) {
        socGoogle = value;
    }

    @Override
    public void realmSet$socInstagram(String value) {
        socInstagram = value;
    }

    @Override
    public void realmSet$socLinkedIn(String value) {
        socLinkedIn = value;
    }

    @Override
    public void realmSet$socTwitter(String value) {
        socTwitter = value;
    }

    @Override
    public void realmSet$socVkontakte(String value) {
        socVkontakte = value;
    }

    /**
     * Only the id is stored and the team field is not touched, so getTeam can still return a team
     * that belongs to a different id.
     */
    @Override
    public void realmSet$teamId(int value) {
        teamId = value;
    }
}
