package pro.zensatro.zensatro.notifications.push;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import pro.zensatro.zensatro.repository.RepositoryProvider;

import rx.schedulers.Schedulers;

/**
 * Reports each new FCM registration token to the server so pushes reach this device.
 */
public class MyInstanceIDListenerService extends FirebaseMessagingService {

	private static final String TAG = "MyInstanceIDLS";

	@Override
	public void onNewToken(String token) {
		Log.d(TAG, "New token: " + token);
		updateAndroidPushToken(token);
	}

	private void updateAndroidPushToken(String token) {
		// Runs on the io scheduler without blocking the caller; the result and any error are
		// ignored, so a failed upload is not retried here.
		RepositoryProvider.provideUserRepository().updatePushToken(token)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(item -> {
				}, error -> {
				});
	}
}
