package pro.zensatro.zensatro.app;

import android.app.Activity;

/**
 * Holds the activity in the foreground, or null when none is; ActivityLifecycleListener keeps it.
 */
public class ActivityLifecycleHandler {

    /**
     * Package-private: only code in this package, such as the listener, sets it.
     */
    static Activity curActivity;

    private ActivityLifecycleHandler() {
    }
}
