/*
 * Runs as a WorkManager job that delivers a scheduled speech reminder. doWork reads a user id,
 * speech id, speech title and start time from the job's input data, and acts only when that user
 * id equals the current user's id. It passes the speech id to ReminderHelper.cancelNotification.
 * It then shows a dialog on the activity reported by zensaTroApp.getCurrentActivity, or, when none
 * is reported, posts a system notification whose tap opens MainActivity with the speech id in its
 * extras.
 */
package pro.zensatro.zensatro.notifications.reminder;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.afollestad.materialdialogs.MaterialDialog;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.app.zensaTroApp;
import pro.zensatro.zensatro.config.Extras.ExtrasPush;
import pro.zensatro.zensatro.config.Extras.ExtrasSpeechReminder;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.screens.program.SpeechActivity;
import pro.zensatro.zensatro.support.utils.DateUtils;

public class ReminderWorker extends Worker {

    /**
     * Written under ExtrasPush.EXTRA_PUSH_TYPE in the launch intent, alongside the speech id, only
     * on the notification path.
     */
    public static final String PUSH_TYPE_REMINDER = "reminder";

    public ReminderWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        int userId = AccessManager.getInstance().getCurrentUserId();
        // Missing keys read as 0, so input without a user id still matches when the current user
        // id is also 0; any other mismatch skips all output.
        int notificationUserId = getInputData().getInt(ExtrasSpeechReminder.EXTRA_USER_ID, 0);
        if (notificationUserId == userId) {
            Context context = getApplicationContext();
            int speechId = getInputData().getInt(ExtrasSpeechReminder.EXTRA_SPEECH_ID, 0);
            String speechTitle = getInputData().getString(ExtrasSpeechReminder.EXTRA_SPEECH_NAME);
            // Defaults to 0 when absent; the formatted text fills both the dialog and the
            // notification body.
            long speechStartTime = getInputData().getLong(ExtrasSpeechReminder.EXTRA_TIME, 0);
            NotificationManager notificationManager
                    = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String speechTime = DateUtils.formatSpeechNotificationTime(speechStartTime);
            Activity currentActivity = zensaTroApp.getCurrentActivity();
            boolean hasActivity = currentActivity != null;
            new ReminderHelper(context).cancelNotification(speechId);
            // In the foreground show a dialog, otherwise post a system notification
            if (hasActivity) {
                // Worker.doWork runs off the main thread, so the dialog is built and shown on the
                // activity's UI thread; its negative button opens SpeechActivity for this speech.
                currentActivity.runOnUiThread(() -> new MaterialDialog.Builder(currentActivity)
                        .title(R.string.app_name)
                        .content(context.getString(R.string.notification_speech_content, speechTime, speechTitle))
                        .positiveText(R.string.dialog_ok)
                        .negativeText(R.string.notification_speech_open)
                        .onNegative((dialog, which) -> SpeechActivity.startActivity(currentActivity, speechId))
                        .build()
                        .show());
            } else {
                Intent intent = new Intent(context, MainActivity.class);
                Bundle extras = new Bundle();
                extras.putString(ExtrasPush.EXTRA_PUSH_TYPE, PUSH_TYPE_REMINDER);
                extras.putInt(ExtrasPush.EXTRA_PUSH_SPEECH_ID, speechId);
                intent.putExtras(extras);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites
                // its extras with the newest speech id; apps targeting API 31 and above must state
                // mutability.
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // Channels exist only from API 26; re-creating an existing channel id keeps the
                // importance, light and vibration settings the system already stored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(context.getString(
                            R.string.default_notification_channel_id), "PUSH Уведомления", NotificationManager.IMPORTANCE_HIGH);
                    channel.setDescription("Канал доставки уведомлений с сервера (Чат, Объявления)");
                    channel.enableLights(true);
                    channel.setLightColor(ContextCompat.getColor(context, R.color.push_color));
                    channel.enableVibration(true);
                    channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    channel.setShowBadge(false);
                    notificationManager.createNotificationChannel(channel);
                }
                Notification notification = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
                        .setSmallIcon(R.drawable.ic_push)
                        .setColorized(true)
                        .setColor(ContextCompat.getColor(context,R.color.push_color))
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(context.getString(R.string.notification_speech_content, speechTime, speechTitle))
                        .setContentIntent(contentIntent)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .build();
                // Fixed id 0 means a later reminder replaces a still visible earlier one instead
                // of stacking.
                notificationManager.notify(0, notification);
            }
        }
        // Returned on every path, including the user mismatch, so WorkManager never retries this
        // job.
        return Result.success();
    }
}
