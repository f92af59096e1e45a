/*
 * Receives Firebase data messages and turns each one into either an in-app top snackbar over the
 * foreground activity or a system notification that opens MainActivity with the push fields as
 * extras. onMessageReceived reads the type, title, message and event id, and drops pushes for any
 * event other than the current one. It then maps the type string to a code and, depending on the
 * type, may start a repository load before choosing the display path. That path depends on whether
 * zensaTroApp reports a current activity. The snackbar builders share getBaseSnackBar and concat,
 * and every in-app banner plays the default notification sound before it shows.
 */
package pro.zensatro.zensatro.notifications.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.androidadvance.topsnackbar.TSnackbar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.api.response.ApiError;
import pro.zensatro.zensatro.app.zensaTroApp;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.events.ConsultationsLoadedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.event.EventOptions;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.repository.interfaces.ChatRepository;
import pro.zensatro.zensatro.screens.ads.AdvertActivity;
import pro.zensatro.zensatro.screens.chat.room.ChatRoomActivity;
import pro.zensatro.zensatro.screens.consultation.pages.ConsultationQuestionActivity;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.screens.program.questions.SpeechQuestionActivity;
import pro.zensatro.zensatro.support.realm.RealmInt;
import pro.zensatro.zensatro.support.utils.AvatarGenerator;
import pro.zensatro.zensatro.support.utils.StringUtils;

/**
 * Extends MyInstanceIDListenerService, so the same Firebase service that uploads new push tokens
 * also handles incoming messages.
 */
public class MyFcmListenerService extends MyInstanceIDListenerService {
	// firebase
	private static final String CONTENT_PUSH_TYPE = "push_type";
	/**
	 * Keys into RemoteMessage.getData(). Type, title, message and event id are read for every
	 * push; the remaining keys are read only by the branch for their push type.
	 */
	private static final String CONTENT_TITLE = "title";
	private static final String CONTENT_MESSAGE = "message";
	private static final String CONTENT_EVENT_ID = "event_id";

	// chats
	private static final String CONTENT_CHATMATE_ID = "chatmate";

	// consultations
	private static final String CONTENT_CONSULTATION_ID = "consult_id";

	// questions
	private final String CONTENT_QUESTION_ID = "question_id";
	private final String CONTENT_SPEECH_ID = "speech_id";

	// adverts
	private static final String CONTENT_ADVERT_ID = "advert_id";

	// invites
	private static final String CONTENT_INVITE_ID = "meeting_id";

	// push types
	public static final String PUSH_TYPE_ADVERT = "advert";
	/**
	 * Values of the push_type field. onMessageReceived maps each one to a code from 0 to 4, and
	 * any other value maps to -1, so nothing is shown.
	 */
	public static final String PUSH_TYPE_CHAT = "chat";
	public static final String PUSH_TYPE_CONSULTATION = "consult";
	public static final String PUSH_TYPE_INVITE = "meetingInvite";
	public static final String PUSH_TYPE_ANSWER = "answer";

	/**
	 * For example, this class yields "TAG_MYFCMLISTENERSERVICE", and a subclass gets its own name
	 * because getClass() is evaluated at runtime.
	 */
	protected final String TAG = "TAG_" + getClass().getSimpleName().toUpperCase();

	/**
	 * The branches end with break, so each push leads to at most one banner or one system
	 * notification, and some pushes lead to neither.
	 */
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		remoteMessage.getFrom();

		Map<String, String> data = remoteMessage.getData();

		// All four common fields are read before any check runs. A missing key makes toString
		// throw on null, and a non-numeric event id makes parseInt throw NumberFormatException.
		String pushType = data.get(CONTENT_PUSH_TYPE).toString();
		String notificationTitle = data.get(CONTENT_TITLE).toString();
		String notificationMessage = data.get(CONTENT_MESSAGE).toString();
		int eventId = Integer.parseInt(data.get(CONTENT_EVENT_ID).toString());

		if (StringUtils.isEmpty(pushType)) {
			return;
		}

		// A push that carries an event id different from the event selected in AccessManager is
		// ignored entirely.
		int currentEventId = AccessManager.getInstance().getCurrentEventId();
		if (currentEventId != eventId) {
			return;
		}

		// A non-null current activity means the app is in the foreground, so an in-app snackbar is
		// used; otherwise a system notification is posted.
		Activity currentActivity = zensaTroApp.getCurrentActivity();
		boolean hasActivity = currentActivity != null;

		// Converts the type string to a code, for example "meetingInvite" becomes 2. An unknown
		// type becomes -1, which no case below handles.
		int pushCode;
		switch (pushType) {
			case PUSH_TYPE_ADVERT:
				pushCode = 0;
				break;
			case PUSH_TYPE_CONSULTATION:
				pushCode = 1;
				break;
			case PUSH_TYPE_INVITE:
				pushCode = 2;
				break;
			case PUSH_TYPE_CHAT:
				pushCode = 3;
				break;
			case PUSH_TYPE_ANSWER:
				pushCode = 4;
				break;
			default:
				pushCode = -1;
				break;
		}

		switch (pushCode) {
			case 0: {
				// Advert pushes are dropped unless the event's tab list includes the ads section;
				// see hasAdverts.
				if (!hasAdverts(eventId)) {
					break;
				}

				// The advert id is parsed only after the ads check has passed, so for events
				// without ads this key is never read.
				int advertId = Integer.parseInt(data.get(CONTENT_ADVERT_ID).toString());

				// The banner or notification is shown from the success callback of the load. On
				// error, handleError runs instead and no advert notice appears.
				RepositoryProvider.provideAdvertRepository().load(eventId, 1)
						.subscribe(adverts -> {
							if (hasActivity) {
								showAdvertSnackBar(currentActivity, notificationTitle, notificationMessage, advertId);
							} else {
								Bundle bundle = new Bundle();
								bundle.putString(Extras.ExtrasPush.EXTRA_PUSH_TYPE, pushType);
								bundle.putInt(Extras.ExtrasPush.EXTRA_PUSH_EVENT_ID, eventId);
								bundle.putInt(Extras.ExtrasPush.EXTRA_PUSH_ADVERT_ID, advertId);

								showNotification(bundle, notificationTitle, notificationMessage);
							}
						}, this::handleError)
						.unsubscribe();
				break;
			}
			case 1: {
				int consultationId = Integer.parseInt(data.get(CONTENT_CONSULTATION_ID).toString());

				RepositoryProvider.provideConsultationRepository().load(eventId)
						.subscribe(consultations -> {
						}, e -> {
						})
						.unsubscribe();
				// Posted straight after the load call, whatever that load's outcome, so EventBus
				// subscribers to ConsultationsLoadedEvent can react.
				EventBus.getDefault().post(new ConsultationsLoadedEvent());

				if (hasActivity) {
					showConsultationSnackBar(currentActivity, notificationTitle, notificationMessage, consultationId);
				} else {
					Bundle bundle = new Bundle();
					bundle.putString(Extras.ExtrasPush.EXTRA_PUSH_TYPE, pushType);
					bundle.putInt(Extras.ExtrasPush.EXTRA_PUSH_EVENT_ID, eventId);
					bundle.putInt(Extras.ExtrasPush.EXTRA_PUSH_CONSULTATION_ID, consultationId);

					showNotification(bundle, notificationTitle, notificationMessage);
				}
				break;
			}
			case 2: {
				int inviteId = Integer.parseInt(data.get(CONTENT_INVITE_ID).toString());

				RepositoryProvider.provideVendorRepository().load(eventId)
						.subscribe(vendors -> {
						}, e -> {
						})
						.unsubscribe();

				// The bundle is built before the branch because both openInvite, reached from the
				// snackbar, and the system notification deliver these extras to MainActivity.
				Bundle bundle = new Bundle();
				bundle.putString(Extras.ExtrasPush.EXTRA_PUSH_TYPE, pushType);
				bundle.putInt(Extras.ExtrasPush.EXTRA_PUSH_EVENT_ID, eventId);
				bundle.putInt(Extras.ExtrasPush.EXTRA_PUSH_INVITE_ID, inviteId);

				if (hasActivity) {
					showInviteSnackBar(currentActivity, bundle, notificationTitle, notificationMessage);
				} else {
					showNotification(bundle, notificationTitle, notificationMessage);
				}
				break;
			}
			case 3: {
				int chatmateId = Integer.parseInt(data.get(CONTENT_CHATMATE_ID).toString());
				// A chatmate id of 0 drops the push before any repository is touched.
				if (chatmateId == 0) {
					break;
				}

				AttendeeRepository attendeeRepository = RepositoryProvider.provideAttendeeRepository();
				ChatRepository chatRepository = RepositoryProvider.provideChatRepository();
				// The attendee is fetched only when it is not already stored, so that
				// showChatSnackBar's cache lookup can find a name and avatar. If the lookup still
				// misses, a placeholder icon is used.
				if (!attendeeRepository.hasAttendee(chatmateId)) {
					attendeeRepository.load(eventId, chatmateId)
							.subscribe(attendees -> {
							}, e -> {
							})
							.unsubscribe();
				}

				if (hasActivity) {
					// While the user is already in ChatRoomActivity, no banner is shown and no
					// messages are loaded; the break leaves the switch.
					if (currentActivity instanceof ChatRoomActivity) {
						break;
					}

					chatRepository.loadMessages(eventId, chatmateId)
							.subscribe(messages -> {
							}, e -> {
							})
							.unsubscribe();

					showChatSnackBar(currentActivity, notificationTitle, notificationMessage, chatmateId);
				} else {
					Bundle bundle = new Bundle();
					bundle.putString(Extras.ExtrasPush.EXTRA_PUSH_TYPE, pushType);
					bundle.putInt(Extras.ExtrasPush.EXTRA_PUSH_EVENT_ID, eventId);
					bundle.putInt(Extras.ExtrasPush.EXTRA_PUSH_CHATMATE_ID, chatmateId);

					showNotification(bundle, notificationTitle, notificationMessage);
				}
				break;
			}
			case 4:
				int questionId = Integer.parseInt(data.get(CONTENT_QUESTION_ID).toString());
				int speechId = Integer.parseInt(data.get(CONTENT_SPEECH_ID).toString());

				// Answer pushes use a fixed title from string resources in place of the title sent
				// in the push, on both display paths.
				String questionsTitle = getString(R.string.speech_questions_push);
				if (hasActivity) {
					// No banner is shown while SpeechQuestionActivity is in the foreground.
					if (currentActivity instanceof SpeechQuestionActivity) {
						break;
					}

					showQuestionSnackBar(currentActivity, questionsTitle, notificationMessage, speechId, questionId);
				} else {
					Bundle bundle = new Bundle();
					bundle.putString(Extras.ExtrasPush.EXTRA_PUSH_TYPE, pushType);
					bundle.putInt(Extras.ExtrasPush.EXTRA_PUSH_SPEECH_ID, speechId);
					bundle.putInt(Extras.ExtrasPush.EXTRA_PUSH_QUESTION_ID, questionId);

					showNotification(bundle, questionsTitle, notificationMessage);
				}
				break;
		}
	}

	/**
	 * Only ApiError is acted on. Any other Throwable is ignored, and the types argument is not
	 * read.
	 */
	public void handleError(Throwable error, Class... types) {
		if (error instanceof ApiError) {
			handleApiError((ApiError) error);
		}
	}

	/**
	 * Any error code other than 1000 or 2003 shows its description as a short toast and also logs
	 * it under TAG.
	 */
	public void handleApiError(ApiError apiError) {
		// these error codes are not shown to the user
		if (apiError.getCode() == 1000 || apiError.getCode() == 2003) {
			return;
		}

		String errorDescription = apiError.getDescription();
		showToast(errorDescription);
		log(errorDescription);
	}

	public void showToast(@StringRes int message) {
		showToast(getString(message));
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void log(String message) {
		Log.d(TAG, message);
	}

	/**
	 * Builds the intent that opens MainActivity when the user taps the notification. CLEAR_TOP
	 * with SINGLE_TOP reuses an existing MainActivity instance rather than stacking a new one.
	 */
	private void showNotification(Bundle data, String title, String message) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtras(data);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// Request code 0 with FLAG_UPDATE_CURRENT makes every push reuse the same PendingIntent,
		// with its extras replaced by the newest bundle.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		NotificationManager notificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Notification channels exist only from Android O on. Creating a channel whose id is
		// already registered does not reset the settings the user has changed for it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(getString(R.string.default_notification_channel_id), "PUSH Уведомления", NotificationManager.IMPORTANCE_HIGH);
			channel.setDescription("Канал доставки уведомлений с сервера (Чат, Объявления)");
			channel.enableLights(true);
			channel.setLightColor(ContextCompat.getColor(this, R.color.push_color));
			channel.enableVibration(true);
			channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
			channel.setShowBadge(false);
			notificationManager.createNotificationChannel(channel);
		}
		Notification notification = getNotification(pendingIntent, title, message);
		// Id 0 is used every time, so a new push replaces the previous one in the notification
		// shade rather than adding another.
		notificationManager.notify(0, notification);
	}

	/**
	 * The channel id must match the one registered in showNotification. setAutoCancel removes the
	 * notification once the user taps it.
	 */
	private Notification getNotification(PendingIntent pendingIntent, String title, String message) {
		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		NotificationCompat.Builder notificationBuilder =
				new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
						.setSmallIcon(R.drawable.ic_push)
						.setColor(ContextCompat.getColor(this, R.color.push_color))
						.setContentTitle(title)
						.setContentText(message)
						.setContentIntent(pendingIntent)
						.setSound(defaultSoundUri)
						.setWhen(System.currentTimeMillis())
						.setAutoCancel(true);
		return notificationBuilder.build();
	}

	/**
	 * Plays the sound first, then shows the banner; shared by all in-app push types.
	 */
	private void showInAppNotification(TSnackbar snackbar) {
		playNotificationSound();
		snackbar.show();
	}

	/**
	 * The action button and a tap anywhere on the bar both open the same advert.
	 */
	private void showAdvertSnackBar(Activity activity, String title, String message, int advertId) {
		TSnackbar snackbar =
				getSimpleSnackBar(activity, title, message)
						.setAction(R.string.notification_action_open,
								snackView -> openAdvert(advertId));
		snackbar.getView().setOnClickListener(snackView -> openAdvert(advertId));

		showInAppNotification(snackbar);
	}

	private void openAdvert(int advertId) {
		AdvertActivity.startActivity(this, advertId, true);
	}

	/**
	 * Follows the same pattern as the advert banner: the action button and a tap on the bar both
	 * open the consultation.
	 */
	private void showConsultationSnackBar(Activity activity,
										  String title,
										  String message,
										  int consultationId) {
		TSnackbar snackbar =
				getSimpleSnackBar(activity, title, message)
						.setAction(R.string.notification_action_open,
								snackView -> openConsultation(consultationId));
		snackbar.getView().setOnClickListener(snackView -> openConsultation(consultationId));

		showInAppNotification(snackbar);
	}

	private void openConsultation(int consultationId) {
		ConsultationQuestionActivity.startActivity(this, consultationId, true);
	}

	private void showQuestionSnackBar(Activity activity,
									  String title,
									  String message,
									  int speechId,
									  int questionId) {
		TSnackbar snackbar =
				getSimpleSnackBar(activity, title, message)
						.setAction(R.string.notification_action_open,
								snackView -> openQuestions(speechId, questionId));
		snackbar.getView().setOnClickListener(snackView -> openQuestions(speechId, questionId));

		showInAppNotification(snackbar);
	}

	private void openQuestions(int speechId, int questionId) {
		SpeechQuestionActivity.startActivity(this, speechId, questionId, true);
	}

	/**
	 * Opens MainActivity with the same extras and flags as the system notification, so both
	 * display paths reach the invite the same way.
	 */
	private void showInviteSnackBar(Activity activity, Bundle data, String title, String message) {
		TSnackbar snackbar =
				getSimpleSnackBar(activity, title, message)
						.setAction(R.string.notification_action_open,
								snackView -> openInvite(activity, data));
		snackbar.getView().setOnClickListener(snackView -> openInvite(activity, data));

		showInAppNotification(snackbar);
	}

	private void openInvite(Activity activity, Bundle data) {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtras(data);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
	}

	private void showChatSnackBar(Activity activity,
								  String title,
								  String message,
								  int attendeeId) {
		// The cache lookup can return null; getChatSnackBar then shows the unknown-user icon.
		Attendee attendee = RepositoryProvider.provideAttendeeRepository().getCachedObjectSync(attendeeId);
		TSnackbar snackbar =
				getChatSnackBar(activity, title, message, attendee)
						.setAction(R.string.notification_action_open,
								snackView -> openChatRoom(attendeeId));
		snackbar.getView().setOnClickListener(snackView -> openChatRoom(attendeeId));

		showInAppNotification(snackbar);
	}

	private void openChatRoom(int attendeeId) {
		ChatRoomActivity.startActivity(this, attendeeId, true);
	}

	/**
	 * Attaches the bar to the activity's content root. Every in-app banner is built here, with a
	 * long duration and white message text.
	 */
	private TSnackbar getBaseSnackBar(Activity activity, CharSequence text) {
		View view = activity.findViewById(android.R.id.content);

		int textColor = ContextCompat.getColor(this, R.color.push_snackbar_action_text);
		TSnackbar result = TSnackbar.make(view, text, TSnackbar.LENGTH_LONG)
				.setActionTextColor(textColor)
				.setMaxWidth(3000);
		TextView textView = result.getView().findViewById(R.id.snackbar_text);
		textView.setTextColor(ContextCompat.getColor(this, android.R.color.white));

		return result;
	}

	/**
	 * Prepends the generic push icon, with 8dp of padding between the icon and the text.
	 */
	private TSnackbar getSimpleSnackBar(Activity activity,
										String title,
										String message) {
		return getBaseSnackBar(activity, concat(title, message))
				.setIconPadding((int) getResources().getDimension(R.dimen.ui_margin_8dp))
				.setIconLeft(R.drawable.ic_adv_push_s, 16);
	}

	/**
	 * Puts the sender's avatar, or a placeholder, as the left drawable of the message text.
	 */
	private TSnackbar getChatSnackBar(Activity activity, String title, String message, Attendee attendee) {
		TSnackbar snackbar = getBaseSnackBar(activity, concat(title, message));

		TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
		int avatarSize = (int) getResources().getDimension(R.dimen.avatar_size_push);
		int padding = (int) getResources().getDimension(R.dimen.ui_margin_8dp);

		textView.setCompoundDrawablePadding(padding);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setCompoundDrawablePadding(padding);
		textView.setTextColor(ContextCompat.getColor(this, android.R.color.white));

		if (attendee == null) {
			Drawable placeholder =
					ContextCompat.getDrawable(this, R.drawable.ic_unknown_user);
			textView.setCompoundDrawablesWithIntrinsicBounds(placeholder, null, null, null);
		} else {
			Drawable placeholder =
					AvatarGenerator.getInstance().getPushAvatar(attendee);

			// get() blocks until Glide has finished the load. FirebaseMessagingService calls
			// onMessageReceived off the main thread, so the bar is built with its avatar already
			// set.
			try {
				Glide.with(activity)
						.load(attendee.getAvatar())
						.asBitmap()
						.centerCrop()
						.transform(new CropCircleTransformation(this))
						.listener(new RequestListener<String, Bitmap>() {
							@Override
							public boolean onException(Exception e,
													   String model,
													   Target<Bitmap> target,
													   boolean isFirstResource) {
								textView.setCompoundDrawablesWithIntrinsicBounds(placeholder, null, null, null);
								// Returning false in either callback lets Glide continue its own
								// handling once the drawable has been set.
								return false;
							}

							@Override
							public boolean onResourceReady(Bitmap resource,
														   String model,
														   Target<Bitmap> target,
														   boolean isFromMemoryCache,
														   boolean isFirstResource) {
								BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);
								textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
								return false;
							}
						})
						.into(avatarSize, avatarSize)
						.get();
			} catch (InterruptedException | ExecutionException e) {
				// If the load is interrupted or fails, the snackbar is still returned and shown.
				e.printStackTrace();
			}
		}

		return snackbar;
	}

	/**
	 * Any failure while fetching or playing the ringtone is caught, so a sound problem does not
	 * stop the banner from appearing.
	 */
	private void playNotificationSound() {
		try {
			Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), notificationSound);
			ringtone.play();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Bolds only the title. For example, "Hi" and "there" give "Hi\nthere" with the span covering
	 * characters 0 to 2.
	 */
	private CharSequence concat(String title, String message) {
		SpannableString spannableString = new SpannableString(title + "\n" + message);
		spannableString.setSpan(new StyleSpan(Typeface.BOLD),
				0,
				title.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * Returns true only when the event's tab list contains the ads section. Null options or a null
	 * tab list give false.
	 */
	private boolean hasAdverts(int eventId) {
		EventOptions eventOptions = RepositoryProvider.provideEventRepository().getEvent(eventId).getEventOptions();
		if (eventOptions == null || eventOptions.getTabs() == null) {
			return false;
		}

		for (RealmInt tab : eventOptions.getTabs()) {
			if (tab.getValue() == EventOptions.SECTION_ADS) {
				return true;
			}
		}

		return false;
	}
}
