/*
 * Every persisted attendee field gets a realmGet$ getter and a realmSet$ setter of the same type.
 * The fields cover contact details, social-network handles, ids and point counters. Name, company
 * and job title each have a LowerCase twin that is declared as a separate field with its own
 * accessors.
 */
package io.realm;

/**
 * Accessors for the persisted attendee fields; isOnline and the points are ints as the server sends them.
 */
public interface AttendeeRealmProxyInterface {
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$company();
    public void realmSet$company(String value);
    /**
     * companyLowerCase is separate from company, and nothing in this interface derives one from
     * the other, so both need setting for them to agree; nameLowerCase and jobTitleLowerCase
     * follow the same pattern.
     */
    public String realmGet$companyLowerCase();
    public void realmSet$companyLowerCase(String value);
    public String realmGet$desc();
    public void realmSet$desc(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public int realmGet$eventId();
    public void realmSet$eventId(int value);
    public int realmGet$id();
    public void realmSet$id(int value);
    /**
     * isOnline is an int, not a boolean, so callers compare it to a number rather than testing it
     * as a flag.
     */
    public int realmGet$isOnline();
    public void realmSet$isOnline(int value);
    public String realmGet$jobTitle();
    public void realmSet$jobTitle(String value);
    public String realmGet$jobTitleLowerCase();
    public void realmSet$jobTitleLowerCase(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$nameLowerCase();
    public void realmSet$nameLowerCase(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    /**
     * Earned and spent points are two counters, and no balance field is declared; a balance such
     * as 120 earned minus 45 spent, giving 75, has to be worked out by the reader.
     */
    public int realmGet$pointsEarned();
    public void realmSet$pointsEarned(int value);
    public int realmGet$pointsSpent();
    public void realmSet$pointsSpent(int value);
    public String realmGet$skype();
    public void realmSet$skype(String value);
    public String realmGet$socFacebook();
    public void realmSet$socFacebook(String value);
    public String realmGet$socGoogle();
    public void realmSet$socGoogle(String value);
    public String realmGet$socInstagram();
    public void realmSet$socInstagram(String value);
    public String realmGet$socLinkedIn();
    public void realmSet$socLinkedIn(String value);
    public String realmGet$socTwitter();
    public void realmSet$socTwitter(String value);
    public String realmGet$socVkontakte();
    public void realmSet$socVkontakte(String value);
    /**
     * teamId is a plain int like eventId and id, so there is no null for "no team", only whatever
     * int is stored.
     */
    public int realmGet$teamId();
    public void realmSet$teamId(int value);
}
