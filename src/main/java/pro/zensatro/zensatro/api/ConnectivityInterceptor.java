package pro.zensatro.zensatro.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails a request at once with NoConnectivityException when the device has no network, instead
 * of waiting for the timeouts. Without a context (the application not started) it lets requests go.
 */
public class ConnectivityInterceptor implements Interceptor {

    private final Context context;

    public ConnectivityInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager counts as no network, so the request fails rather than
            // going ahead.
            NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
            // A network that is known but still connecting also fails here.
            if (network == null || !network.isConnected()) {
                // An IOException, so Retrofit hands it to the caller's onError like any other
                // network failure.
                throw new NoConnectivityException();
            }
        }
        return chain.proceed(chain.request());
    }

    public static class NoConnectivityException extends IOException {
        public NoConnectivityException() {
            super("No network connection");
        }
    }
}
