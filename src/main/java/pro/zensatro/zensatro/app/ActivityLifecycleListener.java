package pro.zensatro.zensatro.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Records the resumed activity in ActivityLifecycleHandler.curActivity and clears it when that
 * activity pauses, so pushes and reminders know whether to show in-app or as a notification.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        // Holds the activity itself until it pauses; no other callback here touches it.
        ActivityLifecycleHandler.curActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Compared first so that a late pause of an older activity cannot clear the one that has
        // since resumed.
        if (ActivityLifecycleHandler.curActivity == activity) {
            ActivityLifecycleHandler.curActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
