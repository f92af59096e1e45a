package pro.zensatro.zensatro.managers;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.orhanobut.hawk.Hawk;

import java.util.Locale;

/**
 * The content language sent to the server as "l": "ru" or "en". It starts from the saved choice,
 * or from the device language; setRuLang switches to Russian for the next requests, and confirm
 * keeps the switch and applies it to the app's resources.
 */
public class LanguageManager {

    private static final String PREFERENCE_LANG = "lang_code";
    private static final String LANG_RU = "ru";
    private static final String LANG_EN = "en";

    private static volatile LanguageManager instance;
    private static final Object lock = new Object();

    /**
     * Starts from the device language so that getLangCode works before init.
     */
    private String langCode = deviceLang();
    private Context context;

    private LanguageManager() {
    }

    public static LanguageManager getInstance() {
        LanguageManager localInstance = instance;
        if (localInstance == null) {
            synchronized (lock) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new LanguageManager();
                }
            }
        }
        return localInstance;
    }

    private static String deviceLang() {
        // Any device language other than Russian maps to English.
        return LANG_RU.equals(Locale.getDefault().getLanguage()) ? LANG_RU : LANG_EN;
    }

    /**
     * Needs Hawk to be initialised.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        langCode = Hawk.get(PREFERENCE_LANG, deviceLang());
        // Only a saved choice that differs from the device language needs pushing into the
        // resources.
        if (!langCode.equals(deviceLang())) apply(this.context);
    }

    public String getLangCode() {
        return langCode;
    }

    /**
     * Not saved on its own: without confirm, the next init goes back to the saved or device
     * language.
     */
    public void setRuLang() {
        langCode = LANG_RU;
    }

    public void confirm(Activity activity) {
        Hawk.put(PREFERENCE_LANG, langCode);
        apply(activity);
        // Both the activity's and the application's resources are updated, since each has its own
        // Configuration.
        if (context != null) apply(context);
    }

    private void apply(Context context) {
        Locale locale = new Locale(langCode);
        // setDefault also changes date and number formatting for the whole process.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
