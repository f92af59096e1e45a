/*
 * Tests the program screens reached from MainActivity against a server seeded from the sample data
 * file. Before each test, setUp signs in by promo, loads event 1 and its speeches, and makes the
 * event current, all before MainActivity is built. open() fires a drawer item and waits for a
 * list, and list() picks the visible list. text() flattens a view tree into lines, row() finds a
 * row by text, and startedFrom() builds the next started activity after checking its class. Tests
 * check on-screen text, server tables, WorkManager state and posted notifications.
 */
package pro.zensatro.zensatro.screens.program;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.drawer.SimpleDrawerItem;
import pro.zensatro.zensatro.notifications.reminder.ReminderWorker;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.EventRepository;
import pro.zensatro.zensatro.screens.EventVisit;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.screens.program.parallel.ParallelSpeechActivity;
import pro.zensatro.zensatro.screens.program.questions.SpeechQuestionActivity;
import pro.zensatro.zensatro.screens.speakers.SpeakerActivity;

import zensatro.server.EventsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Program, speech page, questions, reminders and speakers from MainActivity, with Anna (user 1)
 * signed in and Spring Forum (event 1, speeches on 20 and 21 May 2030) current.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramScreensTest {

    /**
     * Used for WorkManager and the notification manager in the reminder test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private EventsServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The path is resolved against the working directory the tests run in.
        server = TestServer.start(new String(Files.readAllBytes(Paths.get("stubs/server/sample-data.json")), StandardCharsets.UTF_8));
        // Signs in before the event and speeches are loaded, and blocks on each call so the data
        // is in place when MainActivity is built.
        RepositoryProvider.provideUserRepository().authByPromo("anna-spring", 1, "device").toBlocking().first();
        EventRepository events = RepositoryProvider.provideEventRepository();
        events.loadEventInfo(1).toBlocking().first();
        AccessManager.getInstance().setCurrentEvent(events.getEvent(1));
        RepositoryProvider.provideSpeechRepository().load(1).toBlocking().first();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * ButterKnife's click debouncing allows the next click once the main looper has run.
     */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    private void open(int drawerId) {
        // Calls the activity's drawer handler directly with an item that carries only the id,
        // instead of tapping a drawer row.
        main.onDrawerItemClick(new SimpleDrawerItem(drawerId));
        TestServer.waitFor(() -> list(main) != null);
    }

    /**
     * The shown list: the visible program page's, or the activity's only one.
     */
    private static RecyclerView list(Activity activity) {
        // Looks through the child fragments of every top-level fragment and returns the list of
        // the first page that is marked visible and has a view. This is how the shown day of the
        // program is chosen.
        for (Fragment tabs : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
                if (page.getUserVisibleHint() && page.getView() != null) return page.getView().findViewById(R.id.recycler_view);
            }
        }
        // With no such page, this falls back to the activity's own list, which may be null while
        // the screen is still loading.
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * All texts under the view, one a line.
     */
    private static String text(View view) {
        // Each TextView's text ends with a newline. Buttons extend TextView, so their labels are
        // included as well.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder text = new StringBuilder();
        // Children are visited depth-first in order, and a view that is neither a TextView nor a
        // ViewGroup adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private void waitForText(Activity activity, String text) {
        TestServer.waitFor(() -> text(list(activity)).contains(text));
    }

    private View row(Activity activity, String text) {
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The match is a substring match, so the first row containing the text wins, even if
            // its title is longer.
            if (text(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private <T extends Activity> ActivityController<T> startedFrom(Activity activity, Class<T> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The controller is returned after setup, so callers can later drive the lifecycle, as the
        // rating test does with pause().
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void programShowsTheDayWithHallsAndSpeakersAndAPlaceFilterNarrowsIt() {
        open(R.id.id_drawer_item_program);
        waitForText(main, "Opening keynote");
        String day = text(list(main));
        // The first day's list should show the hall with its place, a speaker and the moderator
        // line.
        assertTrue(day, day.contains("CH, Main Hall") && day.contains("Pavel Lebedev") && day.contains("Moderator: Ivan Sokolov"));
        assertFalse("child speeches and the next day stay out", day.contains("Pitch: AgroBot") || day.contains("Kotlin workshop"));

        shadowOf(main).clickMenuItem(R.id.action_filter);
        // The program filter is started for a result, and its request intent is kept to hand the
        // result back.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        ProgramFilterActivity filter = Robolectric.buildActivity(ProgramFilterActivity.class, request).setup().get();
        filter.findViewById(R.id.filters_place).performClick();
        // Running the looper lets the places dialog show before it is read as the latest dialog.
        ShadowLooper.idleMainLooper();
        MaterialDialog places = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Selecting the third place leaves Startup pitches in the list and drops Opening keynote.
        places.setSelectedIndex(2);
        places.getActionButton(DialogAction.POSITIVE).performClick();
        filter.findViewById(R.id.filters_ok).performClick();
        ShadowActivity result = shadowOf(filter);
        shadowOf(main).receiveResult(request, result.getResultCode(), result.getResultIntent());
        TestServer.waitFor(() -> !text(list(main)).contains("Opening keynote"));
        assertTrue(text(list(main)).contains("Startup pitches"));
    }

    @Test
    public void favouritesFromTheServerAndOneStarredAppearInMyProgram() {
        // starred earlier, or on another device, before the visit
        server.state().table("favourites").add(new Gson().fromJson("{\"userId\": 1, \"nodeId\": 20, \"eventId\": 1, \"recId\": 1}", JsonObject.class));
        // Visiting again makes the app load the favourite added on the server, so it shows in My
        // program without any tap.
        EventVisit.visit(main, 1);
        open(R.id.id_drawer_item_my_program);
        waitForText(main, "Opening keynote");
        assertFalse(text(list(main)).contains("Data pipelines in oil"));

        open(R.id.id_drawer_item_program);
        waitForText(main, "Data pipelines in oil");
        row(main, "Data pipelines in oil").findViewById(R.id.speech_favorite_icon).performClick();
        // Starring writes a favourite row for recId 2 on the server, and the test waits for that
        // row to appear.
        TestServer.waitFor(() -> server.state().where("favourites", "recId", 2).size() == 1);

        open(R.id.id_drawer_item_my_program);
        waitForText(main, "Data pipelines in oil");
        // My program now shows both the server favourite and the newly starred speech.
        assertTrue(text(list(main)).contains("Opening keynote"));
    }

    @Test
    public void theParallelSpeechesScreenListsTheOverlappingOnes() {
        open(R.id.id_drawer_item_program);
        waitForText(main, "Data pipelines in oil");
        row(main, "Data pipelines in oil").findViewById(R.id.speech_parallel_count).performClick();
        ParallelSpeechActivity parallel = startedFrom(main, ParallelSpeechActivity.class).get();
        waitForText(parallel, "Mobile banking");
        // Opening keynote does not overlap Data pipelines in oil, so it is absent from the
        // parallel list.
        assertFalse(text(list(parallel)).contains("Opening keynote"));
    }

    @Test
    public void theSpeechPageRatesAndARemindersWorkerNotifiesItsUser() throws Exception {
        open(R.id.id_drawer_item_program);
        waitForText(main, "Opening keynote");
        row(main, "Opening keynote").performClick();
        ActivityController<SpeechActivity> page = startedFrom(main, SpeechActivity.class);
        SpeechActivity speech = page.get();
        // The page first shows the server's rating of 4.0.
        TestServer.waitFor(() -> "4.0".contentEquals(speech.ratingValueView.getText()));
        // Calling the listener with fromUser true stands in for a touch on the bar. The 3.0
        // expected next equals the mean of the shown 4.0 and this new 2.
        speech.ratingBar.getOnRatingBarChangeListener().onRatingChanged(speech.ratingBar, 2, true);
        TestServer.waitFor(() -> "3.0".contentEquals(speech.ratingValueView.getText()));

        speech.findViewById(R.id.speech_notification).performClick();
        MaterialDialog times = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Choosing item 2 sets the 15 min before reminder and enqueues a unique work under the
        // name checked below.
        times.onItemSelected(times, new View(speech), 2, null, false);
        assertEquals("15 min before", speech.notificationCounter.getText().toString());
        List<WorkInfo> works = WorkManager.getInstance(app).getWorkInfosForUniqueWork("speech_reminder_1").get();
        assertEquals(WorkInfo.State.ENQUEUED, works.get(0).getState());

        page.pause();
        // the scheduled input, read off the main thread as Room requires
        Data input = Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl.getInstance(app).getWorkDatabase()
                .workSpecDao().getWorkSpec(works.get(0).getId().toString()).input).get();
        // The worker is built by hand with the stored id and input, so doWork runs within the test
        // instead of waiting for WorkManager's schedule.
        ReminderWorker worker = new ReminderWorker(app, new WorkerParameters(works.get(0).getId(), input,
                Collections.emptyList(), null, 0, null, null, null, null, null));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        AccessManager.getInstance().resetUser();
        worker.doWork();
        // With no user signed in, doWork posts nothing.
        assertEquals("another user gets no reminder", 0, shadowOf(notifications).size());
        RepositoryProvider.provideUserRepository().authByPromo("anna-spring", 1, "device").toBlocking().first();
        worker.doWork();
        // Once Anna is signed in again, the same input produces exactly one notification.
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void anAttachmentThatCannotBeDownloadedShowsTheNetworkError() {
        // the file's host does not answer
        server.state().byId("speeches", 1).getAsJsonArray("attachments").get(0).getAsJsonObject().addProperty("url", "http://127.0.0.1:1/keynote.txt");
        // Reloading the speeches makes the app pick up the changed attachment URL before the
        // program is opened.
        RepositoryProvider.provideSpeechRepository().load(1).toBlocking().first();
        open(R.id.id_drawer_item_program);
        waitForText(main, "Opening keynote");
        row(main, "Opening keynote").performClick();
        SpeechActivity speech = startedFrom(main, SpeechActivity.class).get();
        TestServer.waitFor(() -> speech.attachmentsRecyclerView.getChildCount() == 1);
        // Clearing earlier toasts makes sure the toast read below comes from the failed download.
        ShadowToast.reset();
        speech.attachmentsRecyclerView.getChildAt(0).findViewById(R.id.attachment_view).performClick();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(speech.getString(R.string.error_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQuestionAskedShowsAndALikeCountsIt() {
        open(R.id.id_drawer_item_program);
        waitForText(main, "Opening keynote");
        row(main, "Opening keynote").performClick();
        SpeechActivity speech = startedFrom(main, SpeechActivity.class).get();
        speech.findViewById(R.id.speech_question).performClick();
        SpeechQuestionActivity questions = startedFrom(speech, SpeechQuestionActivity.class).get();
        // The existing answer from the sample data shows that the questions list has loaded before
        // a new question is sent.
        waitForText(questions, "Yes, after the forum.");

        ((EditText) questions.findViewById(R.id.send_input)).setText("Where is the coffee?");
        questions.findViewById(R.id.send_action).performClick();
        waitForText(questions, "Where is the coffee?");
        View asked = row(questions, "Where is the coffee?");
        // A newly asked question starts with no likes.
        assertEquals("0", ((TextView) asked.findViewById(R.id.question_likes)).getText().toString());
        asked.findViewById(R.id.question_like).performClick();
        // The row is looked up again on each poll, because the list may rebind its rows after the
        // like is sent.
        TestServer.waitFor(() -> "1".contentEquals(((TextView) row(questions, "Where is the coffee?").findViewById(R.id.question_likes)).getText()));
    }

    @Test
    public void aSpeakersPageListsTheirSpeeches() {
        // a speaker with no company or job title does not keep the visit from loading the program
        server.state().byId("speakers", 3).remove("company");
        server.state().byId("speakers", 3).remove("title");
        // Visiting again reloads the event with the changed speaker, so the check is that the
        // program still loads.
        EventVisit.visit(main, 1);
        open(R.id.id_drawer_item_speakers);
        waitForText(main, "Ivan Sokolov");
        row(main, "Ivan Sokolov").performClick();
        SpeakerActivity speaker = startedFrom(main, SpeakerActivity.class).get();
        TestServer.waitFor(() -> text(speaker.findViewById(R.id.recycler_view_moderated)).contains("Startup pitches"));
        String speeches = text(speaker.findViewById(R.id.recycler_view_speeches));
        // Speeches the speaker gives and speeches they moderate are shown in two separate lists,
        // and each list is checked on its own.
        assertTrue(speeches, speeches.contains("Pitch: AgroBot") && speeches.contains("Kotlin workshop") && speeches.contains("Closing panel"));
        assertTrue(text(speaker.findViewById(R.id.recycler_view_moderated)).contains("Opening keynote"));
    }
}
