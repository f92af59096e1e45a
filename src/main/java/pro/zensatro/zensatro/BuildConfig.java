package pro.zensatro.zensatro;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "pro.zensatro.forum72";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "prod";
    public static final int VERSION_CODE = 12;
    public static final String VERSION_NAME = "1.2";
    public static final String HOST = System.getProperty("zensatro.host", "https://events-host.example/");
    public static final int BRENDING_EVENT_ID = 0;
    public static final int BRENDING_ORG_ID = 114;
    public static final Boolean IS_BRENDING = true;
    public static final Boolean IS_CRASHLYTICS_ENABLED = IS_BRENDING;
    public static final Boolean IS_TRACKING_ENABLED = IS_CRASHLYTICS_ENABLED;
}
