/*
 * Checks whether a network is connected before network work, and shows a short toast when none is.
 */
package pro.zensatro.zensatro.support.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import pro.zensatro.zensatro.R;

public class NetworkUtils {

    /** Whether a network is connected; when not, says so in a toast. */
    public static boolean isOnlineWithMessage(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both count as offline.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        if (!online)
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        return online;
    }
}
