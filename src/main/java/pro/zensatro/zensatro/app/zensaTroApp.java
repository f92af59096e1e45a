/*
 * Application subclass that sets up app-wide services when the process starts and gives static
 * access to the context, the app instance and the current activity. onCreate stores the context
 * and instance first, then starts Firebase and YandexMetrica analytics, with Crashlytics only when
 * the build enables it. It then initialises Hawk, Realm and the repositories, initialises the
 * language manager and registers an activity lifecycle listener. trackScreenView reports one
 * screen name to both analytics services.
 */
package pro.zensatro.zensatro.app;

import android.app.Activity;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.hawk.Hawk;
import com.squareup.leakcanary.LeakCanary;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.ConfigurationManager;
import pro.zensatro.zensatro.managers.LanguageManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;

public class zensaTroApp extends MultiDexApplication {

    private static zensaTroApp instance;
    private static Context context;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored before any init step, so the static getters work for code run during
        // initialisation; both stay null until onCreate runs.
        context = getApplicationContext();
        instance = this;

        initAnalytics();
        initInternalStorage();
        initManagers();
        initActivityLifecycleListener();
    }

    public static Context getAppContext() {
        return context;
    }

    public static zensaTroApp getInstance() {
        return instance;
    }

    public static Activity getCurrentActivity() {
        return ActivityLifecycleHandler.curActivity;
    }

    private void initActivityLifecycleListener() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
    }

    private void initManagers() {
        LanguageManager.getInstance().init(this);
    }

    private void initAnalytics() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(getString(R.string.yandex_metric_api_key)).build();
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);

        // Crashlytics starts only when the build flag read by ConfigurationManager is set.
        if (ConfigurationManager.getInstance().isCrashlyticsEnabled()) {
            Fabric.with(this, new Crashlytics());
        }
    }

    private void initLeakCanary() {
        LeakCanary.install(this);
    }

    private void initInternalStorage() {
        Hawk.init(this).build();
        Realm.init(this);
        // deleteRealmIfMigrationNeeded wipes the local Realm database on a schema change instead
        // of migrating it, and the schema version stays 0.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .schemaVersion(0)
                .build());

        // Runs after Hawk is initialised and the default Realm configuration is set.
        RepositoryProvider.initialize();
    }

    /**
     * Firebase receives the same name as both the screen name and the class override, and
     * YandexMetrica receives it as an event. mFirebaseAnalytics is set only in onCreate.
     */
    public void trackScreenView(Activity activity, String name) {
        mFirebaseAnalytics.setCurrentScreen(activity, name, name);
        YandexMetrica.reportEvent(name);
    }
}
