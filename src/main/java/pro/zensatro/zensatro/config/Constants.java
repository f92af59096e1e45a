/*
 * Shared constant values: refresh and UI delays, image size limits, string keys and the link to a
 * policy page shown from the promo login dialog.
 */
package pro.zensatro.zensatro.config;

public class Constants {

    public static final String SOCIAL_PDN_URL = "https://org.events-portal.example/custom/html/policy_pdn.html";

    public static final int MAX_IMAGE_SIZE_SUPPORT = 960;
    public static final int MAX_IMAGE_SIZE_IN_GALLERY = 1080;
    /**
     * Values marked ms are milliseconds, so 10 * 1000 is 10 seconds.
     */
    public static final int QUEST_DELAY_UPDATING = 10 * 1000;  // ms
    public static final int QUESTIONNAIRE_DELAY_UPDATING = 10 * 1000;  // ms

    /**
     *  Обновляем данные на экране с указанным периодом в секундах
     */
    public static final int GALLERY_UPDATE_PERIOD_SEC = 600;
    /**
     * Also in seconds, per its name. The survey refresh runs every 20 s, thirty times as often as
     * the gallery's 600 s.
     */
    public static final int SURVEY_UPDATE_PERIOD_SEC = 20;

    public static final String STORE_APP_VERSION = "APP_VERSION";
    public static final String STORE_BRENDING_EVENT_ID = "BRENDING_EVENT_ID";
    public static final String STORE_SELFIE_IMAGE_URL = "SELFIE_IMAGE_URL";
    public static final String QUEST_PRIZE_SHOW = "PRIZE_SHOW";

    public static final int SEARCH_DELAY = 200;
    public static final int SEARCH_PLACEHOLDER_DURATION = 150;

    /**
     * These two are marked as milliseconds, 10 s and 2 s; the units of the search values above are
     * not stated.
     */
    public static final int BANNER_DELAY = 10 * 1000;  // ms
    public static final int DELAY_FOR_CLOSE = 2 * 1000;  // ms
}
