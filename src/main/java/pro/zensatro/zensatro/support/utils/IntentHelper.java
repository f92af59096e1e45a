/*
 * Builds view and dial intents from text the user sees and starts both through one shared path.
 * That path adds the new-task flag when the context is not an activity, and shows a short toast
 * when no app can handle the intent.
 */
package pro.zensatro.zensatro.support.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import pro.zensatro.zensatro.R;

/**
 * Starts the app that shows a site or dials a number; tells the user when there is none.
 */
public class IntentHelper {

    public static void wrapSiteIntent(Context context, String url) {
        String site = url.trim();
        if (!site.contains("://"))
            site = "http://" + site;
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(site)));
    }

    public static void wrapDialIntent(Context context, String phone) {
        // The trimmed number is encoded so that characters such as + and # keep their meaning
        // inside the tel: URI.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phone.trim()))));
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.no_app_for_action, Toast.LENGTH_SHORT).show();
        }
    }
}
