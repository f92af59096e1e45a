/*
 * Robolectric tests that drive push handling and background updates against a test events server
 * seeded with DATA. setUp signs Anna in by promo code, loads event 1 and makes it current, then
 * builds the messaging service whose class the manifest registers for the Firebase messaging
 * action. receive delivers a push on a worker thread the way Firebase does, and the tests read the
 * snackbar, the posted notifications, the chat cache and the server tables. Two tests hook
 * RxJava's computation scheduler to a TestScheduler, so polling and retries move only when the
 * test advances that clock, and then reset the hooks. The reminder test calls
 * ReminderWorker.doWork directly instead of going through WorkManager.
 */
package pro.zensatro.zensatro.screens;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.notifications.reminder.ReminderWorker;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.EventRepository;
import pro.zensatro.zensatro.screens.ads.AdvertActivity;
import pro.zensatro.zensatro.screens.chat.room.ChatRoomActivity;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.screens.program.SpeechActivity;
import pro.zensatro.zensatro.services.UpdateService;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;
import zensatro.server.EventsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushes and push tokens reach the service the manifest registers for Firebase's messaging events; background updates reach the screens. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The application Robolectric creates for the test; it supplies the package manager and the
     * notification service, and shadowOf(app) records the activities it starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** The chat data, with the adverts tab and an advert. */
    private static final String DATA = AttendeesChatTest.DATA.replace("[303, 488]", "[303, 488, 297]").replace("\"chatMessages\"",
            "\"adverts\": [{\"id\": 1, \"eventId\": 1, \"name\": \"Lunch\", \"text\": \"Served now\", \"date\": \"2030-05-20 13:00:00\"}], \"chatMessages\"");
    /**
     * Started anew in setUp; the tests read and edit its state tables directly to see what the app
     * sent or to change what it will load.
     */
    private EventsServer server;
    /**
     * Built in setUp from the class the manifest resolves, so the tests never name the concrete
     * service.
     */
    private FirebaseMessagingService service;

    /** Anna, signed in by her promo code, has the event current; Boris has written to her. */
    @Before
    public void setUp() throws Exception {
        // The server has to be running before the repository calls below, because the sign-in and
        // event load hit it.
        server = TestServer.start(DATA);
        // toBlocking().first() waits for the first emission, so the session exists before the
        // event is loaded with it.
        RepositoryProvider.provideUserRepository().authByPromo("ANNA", 1, null).toBlocking().first();
        EventRepository events = RepositoryProvider.provideEventRepository();
        events.loadEventInfo(1).toBlocking().first();
        // A push whose event_id is not this current event is dropped, as the second test checks
        // with event 2.
        AccessManager.getInstance().setCurrentEvent(events.getEvent(1));
        // The action is paired with the app's own package, so resolveService can only return the
        // app's service.
        Intent messagingEvent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // resolveService returns null when nothing is registered, and setUp then fails here with a
        // NullPointerException.
        String name = app.getPackageManager().resolveService(messagingEvent, 0).serviceInfo.name;
        // asSubclass checks that the class is a Service before Robolectric builds it, and create()
        // runs onCreate; the cast fails if the service does not extend FirebaseMessagingService.
        service = (FirebaseMessagingService) Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create().get();
    }

    /** Delivers the push as Firebase does, off the main thread, and lets the main looper run meanwhile. */
    private void receive(String type, int eventId, String idKey, String id) throws Exception {
        // Title and message are fixed, so every push in these tests reads "Boris" / "Coffee?";
        // idKey and id carry the push's target, such as advert_id or chatmate.
        RemoteMessage message = new RemoteMessage.Builder("1234567890@fcm.googleapis.com").addData("push_type", type)
                .addData("title", "Boris").addData("message", "Coffee?").addData("event_id", String.valueOf(eventId))
                .addData(idKey, id).build();
        // A fresh single-thread executor per push keeps onMessageReceived off the main thread, as
        // it is when Firebase calls it.
        Future<?> done = Executors.newSingleThreadExecutor().submit(() -> service.onMessageReceived(message));
        TestServer.waitFor(done::isDone);
        // get() on the finished future rethrows anything the service threw, wrapped in an
        // ExecutionException, which isDone alone would hide.
        done.get();
    }

    private List<ChatMessage> messages() {
        // Reads only the local cache for chatmate 2, so a non-empty result shows that the chat
        // push itself fetched and stored the messages.
        return RepositoryProvider.provideChatRepository().getCachedMessages(2).toBlocking().first();
    }

    @Test
    public void inTheAppAnAdvertPushsSnackbarOpensTheAdvertAndAChatPushLoadsTheMessages() throws Exception {
        // setup() takes Main through create, start and resume, so the app counts as in the
        // foreground and the push becomes a snackbar instead of a notification.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        receive("advert", 1, "advert_id", "1");
        // The snackbar is shown asynchronously after the push, so its text view may not exist yet
        // when receive returns.
        TestServer.waitFor(() -> main.findViewById(R.id.snackbar_text) != null);
        // The snackbar text is the push's title and message joined by a newline.
        assertEquals("Boris\nCoffee?", ((TextView) main.findViewById(R.id.snackbar_text)).getText().toString());

        main.findViewById(R.id.snackbar_action).performClick();
        Intent advert = shadowOf(app).getNextStartedActivity();
        assertEquals(AdvertActivity.class.getName(), advert.getComponent().getClassName());
        // The advert id comes from the push's advert_id value "1".
        assertEquals(1, advert.getIntExtra(Extras.ExtrasAdvert.EXTRA_ADVERT_ID, 0));

        // The cache is checked empty first, so the assertion after the chat push cannot pass on
        // data that was already there.
        assertTrue(messages().isEmpty());
        receive("chat", 1, "chatmate", "2");
        // receive returns only after onMessageReceived finishes, so the messages are already
        // cached when this line reads them.
        assertEquals("a chat push loads the messages", "Coffee?", messages().get(0).getText());
    }

    @Test
    public void outsideTheAppAPushNotifiesAndTheTapLeadsThroughMainToItsScreen() throws Exception {
        // Main is set up and then paused, so the app is out of the foreground and pushes go to the
        // notification manager.
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        receive("chat", 2, "chatmate", "2");
        receive("survey", 1, "survey_id", "1");
        // Neither the chat push for event 2 nor the survey push for the current event posted
        // anything, so the count is still 0.
        assertEquals("pushes of another event or type are dropped", 0, shadowOf(notifications).size());

        receive("chat", 1, "chatmate", "2");
        Notification notification = shadowOf(notifications).getNotification(0);
        assertEquals("Boris", shadowOf(notification).getContentTitle().toString());
        // getSavedIntent unwraps the notification's PendingIntent; starting Main with it simulates
        // the user's tap.
        ActivityController<MainActivity> tapped = Robolectric.buildActivity(MainActivity.class,
                shadowOf(notification.contentIntent).getSavedIntent()).setup();
        MainActivity main = tapped.get();
        // The tapped intent switches Main to the chat section, whose title is the drawer's chat
        // label, and Main then forwards to the room.
        assertEquals(main.getString(R.string.drawer_chat), main.getTitle().toString());
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        // Chatmate 2 is the value of the push's chatmate key.
        assertEquals(2, room.getIntExtra(Extras.ExtrasChat.EXTRA_CHATMATE_ID, 0));

        // Pausing the tapped Main sends the next push back to the notification path.
        tapped.pause();
        receive("advert", 1, "advert_id", "1");
        Intent tap = shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();
        // A fresh Main started from the advert notification's saved intent forwards on to
        // AdvertActivity for advert 1.
        main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        Intent advert = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvertActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals(1, advert.getIntExtra(Extras.ExtrasAdvert.EXTRA_ADVERT_ID, 0));
    }

    @Test
    public void theUpdateServiceOfTheCurrentEventReloadsTheAdvertsOnScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // DATA adds tab 297 and the "Lunch" advert to the chat data, so the drawer has an adverts
        // row.
        AttendeesChatTest.row(main.findViewById(R.id.drawer_list), main.getString(R.string.drawer_ads)).performClick();
        // Commits the fragment switch now, so the recycler view looked up next belongs to the
        // adverts section.
        main.getSupportFragmentManager().executePendingTransactions();
        RecyclerView adverts = main.findViewById(R.id.main_container).findViewById(R.id.recycler_view);
        // "Lunch" is the only advert before the update, so the later "Shuttle" row can only come
        // from a reload.
        AttendeesChatTest.row(adverts, "Lunch");

        TestScheduler clock = new TestScheduler();
        // Hooks are read when an operator asks for a scheduler, so they must be set before the
        // service builds its chain; the IO hook runs requests on the calling thread.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1 on the created
        // service.
        Robolectric.buildService(UpdateService.class).create().startCommand(0, 1);
        // The chain built in startCommand already holds the test clock and the immediate
        // scheduler, so resetting here keeps them for it and restores the defaults for the rest of
        // the test.
        RxJavaHooks.reset();
        JsonObject advert = new JsonObject();
        advert.addProperty("eventId", 1);
        advert.addProperty("name", "Shuttle");
        advert.addProperty("date", "2030-05-20 14:00:00");
        // The advert is inserted without an id, straight into the server's table, after the list
        // has loaded.
        server.state().insert("adverts", advert);
        // Thirty seconds on the test clock must be enough for the service to reload the adverts,
        // or the "Shuttle" row never appears.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        AttendeesChatTest.row(adverts, "Shuttle");
    }

    @Test
    public void aNewTokenReachesTheServerAndOneThatFailedIsSentAgainLater() {
        service.onNewToken("token-1");
        // The upload is asynchronous, so the test waits for the row before reading the token.
        TestServer.waitFor(() -> server.state().table("pushTokens").size() == 1);
        assertEquals("token-1", server.state().table("pushTokens").get(0).getAsJsonObject().get("token").getAsString());

        // refused while the server has lost the session, then sent again a minute later
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        JsonArray sessions = server.state().table("sessions");
        // table() hands back the server's live array, which is why removing rows from it makes the
        // server lose the session; the deep copy keeps the rows so they can be restored.
        JsonArray kept = sessions.deepCopy();
        try {
            while (sessions.size() > 0) sessions.remove(0);
            // With the IO scheduler immediate, the refused upload fails before the next line runs,
            // and its retry waits on the test clock.
            service.onNewToken("token-2");
            // The sessions come back before the clock moves, so the retry is accepted.
            sessions.addAll(kept);
            // The refused upload left the stored token unchanged.
            assertEquals("token-1", server.state().table("pushTokens").get(0).getAsJsonObject().get("token").getAsString());
            clock.advanceTimeBy(1, TimeUnit.MINUTES);
        } finally {
            // Resetting in finally keeps the test schedulers from leaking into later tests even
            // when an assertion fails.
            RxJavaHooks.reset();
        }
        assertEquals("token-2", server.state().table("pushTokens").get(0).getAsJsonObject().get("token").getAsString());
    }

    @Test
    public void aRemindersDialogInTheAppAndItsNotificationOutsideOpenTheSpeech() {
        // The worker reads the current user id, speech 5 and the name "Keynote" from its input
        // data.
        Data input = new Data.Builder().putInt(Extras.ExtrasSpeechReminder.EXTRA_USER_ID, AccessManager.getInstance().getCurrentUserId())
                .putInt(Extras.ExtrasSpeechReminder.EXTRA_SPEECH_ID, 5).putString(Extras.ExtrasSpeechReminder.EXTRA_SPEECH_NAME, "Keynote").build();
        // The parameters are built by hand and doWork is called synchronously; the worker runs
        // without WorkManager.
        ReminderWorker worker = new ReminderWorker(app, new WorkerParameters(UUID.randomUUID(), input,
                Collections.emptyList(), null, 0, null, null, null, null, null));
        ActivityController<MainActivity> front = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = front.get();
        // With Main in the foreground, the reminder shows a MaterialDialog instead of a
        // notification.
        worker.doWork();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // The dialog's negative button starts the speech screen for speech 5.
        assertEquals(5, shadowOf(main).getNextStartedActivity().getIntExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, 0));

        // Once paused, the second doWork posts a notification, whose saved intent goes through a
        // fresh Main to SpeechActivity.
        front.pause();
        worker.doWork();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        Intent speech = shadowOf(main).getNextStartedActivity();
        assertEquals(SpeechActivity.class.getName(), speech.getComponent().getClassName());
        assertEquals(5, speech.getIntExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, 0));
    }
}
