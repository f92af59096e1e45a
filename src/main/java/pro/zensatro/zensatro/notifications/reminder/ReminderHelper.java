package pro.zensatro.zensatro.notifications.reminder;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import pro.zensatro.zensatro.config.Extras.ExtrasSpeechReminder;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.speech.Speech;

/**
 * Schedules a speech's reminder as a ReminderWorker, one per speech, and cancels it.
 */
public class ReminderHelper {

    /**
     * The speech id is appended to this name, so each speech has exactly one unique work.
     */
    private static final String WORK_NAME = "speech_reminder_";

    private final Context context;

    public ReminderHelper(Context context) {
        this.context = context;
    }

    /**
     * The worker runs the given number of minutes before the speech starts, for the current user.
     */
    public void setNotification(Speech speech, int minutesBefore) {
        // Precondition: the speech has a start date.
        long startTime = speech.getStartDate().getTime();
        Data data = new Data.Builder()
                .putInt(ExtrasSpeechReminder.EXTRA_USER_ID, AccessManager.getInstance().getCurrentUserId())
                .putInt(ExtrasSpeechReminder.EXTRA_SPEECH_ID, speech.getId())
                .putString(ExtrasSpeechReminder.EXTRA_SPEECH_NAME, speech.getName())
                .putLong(ExtrasSpeechReminder.EXTRA_TIME, startTime)
                .build();
        // Example: start 10:30, 15 minutes before, now 10:00 gives a 15-minute delay. A reminder
        // time already past gives 0, so the worker runs at once.
        long delay = Math.max(0, startTime - TimeUnit.MINUTES.toMillis(minutesBefore) - System.currentTimeMillis());
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ReminderWorker.class)
                .setInputData(data)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .build();
        // REPLACE cancels any earlier reminder for the same speech, so scheduling again with a new
        // minutesBefore never leaves two.
        getWorkManager().enqueueUniqueWork(WORK_NAME + speech.getId(), ExistingWorkPolicy.REPLACE, request);
    }

    public void cancelNotification(int speechId) {
        // Cancels by the same name setNotification used; a speech with no reminder scheduled is
        // left as it is.
        getWorkManager().cancelUniqueWork(WORK_NAME + speechId);
    }

    /**
     * WorkManager starts through androidx.startup where the manifest merger adds its provider;
     * without it, it is initialised here with the default configuration.
     */
    private WorkManager getWorkManager() {
        try {
            return WorkManager.getInstance(context);
        } catch (IllegalStateException e) {
            // Initialised with the application context so the singleton holds no shorter-lived
            // context.
            WorkManager.initialize(context.getApplicationContext(), new Configuration.Builder().build());
            return WorkManager.getInstance(context);
        }
    }
}
