/*
 * Central switches for build and feature behaviour, read through a lazily created singleton. Some
 * answers come from BuildConfig flags set per build; the rest are fixed in code, such as which
 * social networks are offered and the auth type.
 */
package pro.zensatro.zensatro.managers;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import pro.zensatro.zensatro.BuildConfig;

public class ConfigurationManager {

    public static final int AUTH_TYPE_ORIGIN = 0;
    public static final int AUTH_TYPE_PROMO = 1;

    /**
     * Source-retention IntDef: lint checks that getAuthType returns one of the two constants, and
     * nothing is enforced at run time.
     */
    @IntDef({AUTH_TYPE_ORIGIN, AUTH_TYPE_PROMO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AuthType {}

    private static volatile ConfigurationManager instance;
    private static final Object lock = new Object();

    private ConfigurationManager() {
    }

    public static ConfigurationManager getInstance(){
        ConfigurationManager localInstance = instance;
        if (localInstance == null){
            synchronized (lock){
                localInstance = instance;
                if (localInstance == null){
                    instance = localInstance = new ConfigurationManager();
                }
            }
        }
        return localInstance;
    }

    public boolean isTrackingEnabled() {
        return BuildConfig.IS_TRACKING_ENABLED;
    }

    public boolean isCrashlyticsEnabled() {
        return BuildConfig.IS_CRASHLYTICS_ENABLED;
    }

    public boolean isSocLinkedInSupported() {
        return false;
    }

    public boolean isSocTwitterSupported() { return false; }

    public boolean isSocFacebookSupported() { return true; }

    public boolean isSocGoogleSupported() { return false; }

    public boolean isSocVkSupported() { return true; }

    public boolean isSocInstagramSupported() { return true; }

    public boolean needAuthForVisit() {
        return true;
    }

    /**
     * isBrendingForOrg and isBrending return the same IS_BRENDING flag, while event branding is
     * fixed off.
     */
    public boolean isBrendingForOrg() { return BuildConfig.IS_BRENDING; }

    public boolean isBrendingForEvent() {
        return false;
    }

    public boolean isBrending() {
        return BuildConfig.IS_BRENDING;
    }

    /*
        AUTH_TYPE_ORIGIN = 0;
        AUTH_TYPE_PROMO = 1;
     */
    @AuthType
    public int getAuthType() {
        // Fixed to AUTH_TYPE_ORIGIN, so AuthHelper.call always takes the AuthOriginActivity branch
        // and never shows the promo dialog.
        return AUTH_TYPE_ORIGIN;
    }

    public boolean isEnglishSupported() {
        return true;
    }

    public boolean isDebug() {
        return false;
    }

    public boolean isEventListItemBig() {
        return true;
    }

    public boolean needOpenProfileAfterAuth() {
        // Always true, so AuthHelper opens the profile after each successful login, or leaves the
        // placeholder under code 7 when the activity is an EventActivity.
        return true;
    }
}
