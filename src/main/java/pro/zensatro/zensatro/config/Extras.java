/*
 * Builds the string keys used to pass values between screens as Intent extras, all sharing the
 * prefix added by createExtra. Keys are grouped by feature into nested classes. Each key is a
 * static final String computed once, when its class is first loaded. Several groups hold keys with
 * equal values, and those keys read and write the same extra.
 */
package pro.zensatro.zensatro.config;

public final class Extras {

    /**
     * Private constructor: the class holds only constants and cannot be instantiated from outside.
     */
    private Extras() {
    }

    /**
     * Example: "TITLE" becomes "pro.zensatro.forum72.extra.TITLE".
     */
    private static String createExtra(String extra) {
        return "pro.zensatro.forum72" + ".extra." + extra;
    }

    /**
     * Top-level keys usable by any screen. Equal strings make equal keys, so a name defined in two
     * groups below refers to the same Intent entry.
     */
    public static final String EXTRA_ONLY_FAVORITE = Extras.createExtra("ONLY_FAVORITE");

    public static final String EXTRA_BANNER_SECTION = Extras.createExtra("BANNER_SECTION");
    public static final String EXTRA_TITLE = Extras.createExtra("TITLE");
    public static final String EXTRA_URL = Extras.createExtra("URL");


    /**
     * A nested holder loads only when one of its fields is first used. Because createExtra is
     * static, these initialisers can call it regardless of declaration order.
     */
    public static final class ExtrasVendors {
        public static final String EXTRA_ACCEPTED = Extras.createExtra("ACCEPTED");
        public static final String EXTRA_INVITE_ID = Extras.createExtra("INVITE_ID");
    }

    public static final class ExtrasTwitter {
        public static final String EXTRA_TWEET = Extras.createExtra("TWEET");
    }

    public static final class ExtrasMap {
        public static final String EXTRA_MAP_ID = Extras.createExtra("MAP_ID");
    }

    public static final class ExtrasEntertainments {
        public static final String EXTRA_ENTERTAINMENT_ID = Extras.createExtra("ENTERTAINMENT_ID");
        public static final String EXTRA_ENTERTAINMENT_TITLE = Extras.createExtra("ENTERTAINMENT_TITLE");
    }

    public static final class ExtrasReferences {
        public static final String EXTRA_REFERENCE_ID = Extras.createExtra("REFERENCE_ID");
        public static final String EXTRA_REFERENCE_TITLE = Extras.createExtra("REFERENCE_TITLE");
    }

    public static final class ExtrasTeam {
        public static final String EXTRA_TEAM_ID = Extras.createExtra("TEAM_ID");
    }

    public static final class ExtrasQuest {
        /**
         * This has the same value as ExtrasConsultation.EXTRA_QUESTION_ID and
         * ExtrasSpeech.EXTRA_QUESTION_ID, pro.zensatro.forum72.extra.QUESTION_ID. Putting one of
         * them into an Intent overwrites any value stored under the others.
         */
        public static final String EXTRA_QUESTION_ID = Extras.createExtra("QUESTION_ID");
        public static final String EXTRA_PURCHASE_ID = Extras.createExtra("PURCHASE_ID");
        public static final String EXTRA_RESULT_MESSAGE = Extras.createExtra("RESULT_MESSAGE");
    }

    public static final class ExtrasInterview {
        public static final String EXTRA_QUESTIONNAIRE_ID = Extras.createExtra("QUESTIONNAIRE_ID");
        public static final String EXTRA_SURVEY_ID = Extras.createExtra("SURVEY_ID");
    }

    public static final class ExtrasConsultation {
        public static final String EXTRA_QUESTION_ID = Extras.createExtra("QUESTION_ID");
    }

    public static final class ExtrasSpeechReminder {
        /**
         * Equal to ExtrasSpeech.EXTRA_SPEECH_ID, so either constant reads the same extra.
         */
        public static final String EXTRA_SPEECH_ID = Extras.createExtra("SPEECH_ID");
        public static final String EXTRA_SPEECH_NAME = Extras.createExtra("SPEECH_NAME");
        public static final String EXTRA_USER_ID = Extras.createExtra("USER_ID");
        public static final String EXTRA_TIME = Extras.createExtra("TIME");
    }

    /**
     * Push keys carry a PUSH_ prefix, so EXTRA_PUSH_SPEECH_ID, for example, never collides with
     * the plain SPEECH_ID key.
     */
    public static final class ExtrasPush {
        public static final String EXTRA_PUSH_TYPE = Extras.createExtra("PUSH_TYPE");
        public static final String EXTRA_PUSH_SPEECH_ID = Extras.createExtra("PUSH_SPEECH_ID");
        public static final String EXTRA_PUSH_EVENT_ID = Extras.createExtra("PUSH_EVENT_ID");
        public static final String EXTRA_PUSH_ADVERT_ID = Extras.createExtra("PUSH_ADVERT_ID");
        public static final String EXTRA_PUSH_CHATMATE_ID = Extras.createExtra("PUSH_CHATMATE_ID");
        public static final String EXTRA_PUSH_CONSULTATION_ID = Extras.createExtra("PUSH_CONSULTATION_ID");
        public static final String EXTRA_PUSH_INVITE_ID = Extras.createExtra("PUSH_INVITE_ID");
        public static final String EXTRA_PUSH_QUESTION_ID = Extras.createExtra("PUSH_QUESTION_ID");
    }

    public static final class ExtrasPartner {
        public static final String EXTRA_PARTNER_ID = Extras.createExtra("PARTNER_ID");
        /**
         * Same string as ExtrasSpeech.EXTRA_PLACE_ID.
         */
        public static final String EXTRA_PLACE_ID = Extras.createExtra("PLACE_ID");
    }

    public static final class ExtrasChat {
        /**
         * A nested class may call the enclosing class's private createExtra without the Extras
         * qualifier, and the result is the same.
         */
        public static final String EXTRA_CHATMATE_ID = createExtra("CHATMATE_ID");
        public static final String EXTRA_CHAT_TITLE = createExtra("CHAT_TITLE");
    }

    public static final class ExtrasAdvert {
        public static final String EXTRA_ADVERT_ID = Extras.createExtra("ADVERT_ID");
    }

    public static final class ExtrasSpeaker {
        public static final String EXTRA_SPEAKER_ID = Extras.createExtra("SPEAKER_ID");
    }

    public static final class ExtrasAttendee {
        public static final String EXTRA_ATTENDEE_ID = Extras.createExtra("ATTENDEE_ID");
        public static final String EXTRA_EXCEPT_MINE = Extras.createExtra("EXCEPT_MINE");
    }

    public static final class ExtrasSpeech {
        public static final String EXTRA_SPEECH_ID = Extras.createExtra("SPEECH_ID");
        public static final String EXTRA_QUESTION_ID = Extras.createExtra("QUESTION_ID");
        public static final String EXTRA_SPEECH_DATE = Extras.createExtra("SPEECH_DATE");
        public static final String EXTRA_SECTION_ID = Extras.createExtra("SECTION_ID");
        public static final String EXTRA_PLACE_ID = Extras.createExtra("PLACE_ID");
        public static final String EXTRA_ONLY_NOW = Extras.createExtra("ONLY_NOW");
    }

    public static final class ExtrasEvent {
        public static final String EXTRA_EVENTS_PERIOD = Extras.createExtra("EVENTS_PERIOD");
        public static final String EXTRA_CITY_FILTER = Extras.createExtra("CITY_FILTER");
        public static final String EXTRA_DATE_FILTER = Extras.createExtra("DATE_FILTER");
        public static final String EXTRA_ONLY_SCHEDULE = Extras.createExtra("ONLY_SCHEDULE");
        public static final String EXTRA_EVENT_ID = Extras.createExtra("EVENT_ID");
    }

    public static final class ExtrasAuth {
        public static final String EXTRA_EMAIL = Extras.createExtra("EMAIL");
    }
}
