package pro.zensatro.zensatro.notifications.push;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.concurrent.TimeUnit;

import pro.zensatro.zensatro.repository.RepositoryProvider;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Reports each new FCM registration token to the server so pushes reach this device.
 */
public class MyInstanceIDListenerService extends FirebaseMessagingService {

	private static final String TAG = "MyInstanceIDLS";
	private static final int UPLOAD_RETRIES = 3;

	@Override
	public void onNewToken(String token) {
		Log.d(TAG, "New token: " + token);
		updateAndroidPushToken(token);
	}

	private void updateAndroidPushToken(String token) {
		// Runs on the io scheduler without blocking the caller; a failed upload is tried again
		// after 1, 2 and 3 minutes, and the last error is logged.
		RepositoryProvider.provideUserRepository().updatePushToken(token)
				.retryWhen(errors -> errors.zipWith(Observable.range(1, UPLOAD_RETRIES + 1), (error, attempt) ->
						attempt > UPLOAD_RETRIES ? Observable.<Long>error(error) : Observable.timer(attempt, TimeUnit.MINUTES))
						.flatMap(delay -> delay))
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(item -> {
				}, error -> Log.e(TAG, "push token not sent", error));
	}
}
