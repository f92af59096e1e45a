package pro.zensatro.zensatro.screens;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.attendees.AttendeeActivity;
import pro.zensatro.zensatro.screens.attendees.selection.SelectAttendeeActivity;
import pro.zensatro.zensatro.screens.chat.room.ChatRoomActivity;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.services.ChatService;
import pro.zensatro.zensatro.support.widgets.chat.ChatNewMessages;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import zensatro.server.EventsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Attendees and chat, from the drawer of the event Anna visits; Boris has written to her. */
@RunWith(RobolectricTestRunner.class)
public class AttendeesChatTest {
    /**
     * Users and attendees share ids: Anna is user 1 and attendee 1, Boris is 2 and Clara is 3. The
     * one seeded message goes from Boris to Anna and is already read, so no chat starts with a
     * new-messages mark.
     */
    static final String DATA = "{\"users\": [{\"id\": 1, \"email\": \"anna@example.com\", \"password\": \"secret1\", \"name\": \"Anna Petrova\", \"avatarUrl\": \"\"}],"
            + "\"events\": [{\"id\": 1, \"orgId\": 114, \"name\": \"Spring Forum\", \"start\": \"2030-05-20 10:00:00\", \"end\": \"2030-05-21 18:00:00\", \"isPrivate\": 0, \"multilang\": \"0\", \"eventOptions\": {\"myEvents\": 0, \"tabs\": [303, 488]}}],"
            + "\"attendees\": [{\"id\": 1, \"eventId\": 1, \"name\": \"Anna Petrova\", \"avatarUrl\": \"\"},"
            + "{\"id\": 2, \"eventId\": 1, \"name\": \"Boris Ivanov\", \"company\": \"Neft Group\", \"avatarUrl\": \"\"},"
            + "{\"id\": 3, \"eventId\": 1, \"name\": \"Clara Smirnova\", \"company\": \"City Bank\", \"avatarUrl\": \"\"}],"
            + "\"userPromos\": [{\"eventId\": 1, \"userId\": 1, \"code\": \"ANNA\"}],"
            + "\"chatMessages\": [{\"id\": 1, \"eventId\": 1, \"authorId\": 2, \"recipientId\": 1, \"text\": \"Coffee?\", \"date\": \"2030-05-20 10:15:00\", \"parentId\": 0, \"isRead\": true}]}";

    private EventsServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Anna, signed in by her promo code, visits the event from its page, as the app joins it. */
    @Before
    public void visit() {
        server = TestServer.start(DATA);
        // Signing in by promo code comes before MainActivity is built, so the activity starts with
        // a user.
        RepositoryProvider.provideUserRepository().authByPromo("ANNA", 1, null).toBlocking().first();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        EventVisit.visit(main, 1);
    }

    @After
    public void resetHooks() {
        // Tests swap the computation and IO schedulers through RxJavaHooks, so every test ends
        // with the real ones back.
        RxJavaHooks.reset();
    }

    private Fragment open(int title) {
        row(main.findViewById(R.id.drawer_list), main.getString(title)).performClick();
        // Runs the drawer's fragment transaction now, so the section can be found in the container
        // right away.
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment section = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        TestServer.waitFor(() -> section.getView() != null);
        return section;
    }

    /**
     * Only rows the RecyclerView has laid out as children count, not every item of its adapter.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(text(list.getChildAt(i)));
        return rows;
    }

    /**
     * Page 0 lists all attendees and page 1 the starred ones, in the order the child fragment
     * manager holds them.
     */
    private static RecyclerView page(Fragment tabs, int index) {
        return tabs.getChildFragmentManager().getFragments().get(index).getView().findViewById(R.id.recycler_view);
    }

    /** The row's texts joined by " | ". */
    private static String text(View view) {
        // Texts are collected depth first, and empty ones are skipped so " | " only falls between
        // shown texts, e.g. "Boris Ivanov | Neft Group".
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        List<String> texts = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) texts.add(text);
        }
        return String.join(" | ", texts);
    }

    /** The first row showing the text, once it shows. */
    static View row(RecyclerView list, String text) {
        // A one-slot array, because the lambda can only write to an effectively final holder; the
        // search repeats on each wait until a row matches.
        View[] row = new View[1];
        TestServer.waitFor(() -> {
            for (int i = 0; i < list.getChildCount() && row[0] == null; i++) if (text(list.getChildAt(i)).contains(text)) row[0] = list.getChildAt(i);
            return row[0] != null;
        });
        return row[0];
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // The last activity the screen started must be of the expected type. It is then built from
        // that same intent, so its extras reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void starredFromTheListAndFromTheAttendeePageShowOnTheFavouritePage() {
        Fragment tabs = open(R.string.drawer_attendees);
        // Three attendees but two rows: Anna's own attendee is not listed.
        TestServer.waitFor(() -> rows(page(tabs, 0)).size() == 2);
        assertEquals(Arrays.asList("Boris Ivanov | Neft Group", "Clara Smirnova | City Bank"), rows(page(tabs, 0)));
        assertEquals(0, rows(page(tabs, 1)).size());

        row(page(tabs, 0), "Boris").findViewById(R.id.attendee_favorite_icon).performClick();
        TestServer.waitFor(() -> rows(page(tabs, 1)).size() == 1);
        assertEquals(Arrays.asList("Boris Ivanov | Neft Group"), rows(page(tabs, 1)));

        row(page(tabs, 0), "Clara").performClick();
        AttendeeActivity attendee = next(main, AttendeeActivity.class).get();
        TestServer.waitFor(() -> attendee.findViewById(R.id.attendee_favorite).isShown());
        attendee.findViewById(R.id.attendee_favorite).performClick();
        // Pausing and resuming the main screen makes the favourites page reload and pick up the
        // star set on the attendee page.
        controller.pause().resume();
        TestServer.waitFor(() -> rows(page(tabs, 1)).size() == 2);
    }

    @Test
    public void chosenAttendeeOpensTheRoomAndTheSentMessageReachesTheServerAsOwn() {
        Fragment chats = open(R.string.drawer_chat);
        RecyclerView list = chats.getView().findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> rows(list).size() == 1);
        // The row holds further texts after the author and the last message, so only its start is
        // compared.
        assertTrue(rows(list).get(0).startsWith("Boris Ivanov | Coffee?"));

        shadowOf(main).clickMenuItem(R.id.action_add);
        SelectAttendeeActivity select = next(main, SelectAttendeeActivity.class).get();
        RecyclerView attendees = select.findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> rows(attendees).size() == 2);
        row(attendees, "Clara").performClick();
        ChatRoomActivity room = next(select, ChatRoomActivity.class).get();
        assertEquals("Clara Smirnova", room.getTitle().toString());

        ((EditText) room.findViewById(R.id.chat_input)).setText("Hello Clara");
        room.findViewById(R.id.chat_send).performClick();
        RecyclerView messages = room.findViewById(R.id.recycler_view);
        // The table's second row is the message just sent, after the seeded one.
        TestServer.waitFor(() -> messages.getChildCount() == 2);
        JsonObject sent = server.state().table("chatMessages").get(1).getAsJsonObject();
        assertEquals(3, sent.get("recipientId").getAsInt());
        assertEquals("Hello Clara", sent.get("text").getAsString());
        // The own message shows without an answer button.
        assertNull(messages.getChildAt(1).findViewById(R.id.answer_btn));
    }

    @Test
    public void messageOfTheChatmateShowsAfterTheNextPollWithTheNewMessagesMark() {
        Fragment chats = open(R.string.drawer_chat);
        RecyclerView list = chats.getView().findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> rows(list).size() == 1);
        row(list, "Boris").performClick();
        ChatRoomActivity room = next(main, ChatRoomActivity.class).get();
        RecyclerView messages = room.findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> messages.getChildCount() == 2);
        // The seeded message is read, so there is no new-messages position.
        assertEquals(RecyclerView.NO_POSITION, ((ChatNewMessages) messages.getAdapter()).getNewMessagesPosition());

        // the service the room started, polling on a clock the test moves
        TestScheduler clock = new TestScheduler();
        // The hooks must be set before the service is created, so its polling binds to the test
        // clock and its fetches run at once on the calling thread. They are reset right after,
        // once the service holds them.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        Intent service;
        // The room may start other services; they are skipped until the ChatService intent comes
        // up.
        do service = shadowOf(room).getNextStartedService();
        while (service.getComponent() == null || !ChatService.class.getName().equals(service.getComponent().getClassName()));
        Robolectric.buildService(ChatService.class, service).create().startCommand(0, 1);
        RxJavaHooks.reset();

        server.state().insert("chatMessages", message(2, "At the Sibir Soft stand?", "10:30"));
        // Moving the clock five seconds reaches the next poll, which fetches the message just
        // inserted.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        TestServer.waitFor(() -> messages.getChildCount() == 3);
        assertEquals("At the Sibir Soft stand?", ((TextView) messages.getChildAt(2).findViewById(R.id.chat_message_content)).getText().toString());
        // The mark sits on the first message the room had not shown before.
        assertEquals(2, ((ChatNewMessages) messages.getAdapter()).getNewMessagesPosition());
    }

    @Test
    public void theRoomMarksTheMessagesNewWhenTheyFirstShowAndTheListThenShowsTheChatRead() {
        // Both messages are unread and inserted before any screen loads, one from each chatmate.
        server.state().insert("chatMessages", message(2, "Are you at the stand?", "10:20"));
        server.state().insert("chatMessages", message(3, "Lunch at one?", "10:40"));
        // Clara's chat, read first in the room opened from her page
        Fragment tabs = open(R.string.drawer_attendees);
        row(page(tabs, 0), "Clara").performClick();
        AttendeeActivity attendee = next(main, AttendeeActivity.class).get();
        TestServer.waitFor(() -> attendee.findViewById(R.id.attendee_write).isShown());
        attendee.findViewById(R.id.attendee_write).performClick();
        ActivityController<ChatRoomActivity> claraRoom = next(attendee, ChatRoomActivity.class);
        RecyclerView claraMessages = claraRoom.get().findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> claraMessages.getChildCount() == 2);
        // The mark sits at position 1, the first unread message in Clara's room.
        assertEquals(1, ((ChatNewMessages) claraMessages.getAdapter()).getNewMessagesPosition());
        // The room is stopped before the chat list opens.
        claraRoom.pause().stop();

        Fragment chats = open(R.string.drawer_chat);
        RecyclerView list = chats.getView().findViewById(R.id.recycler_view);
        // Boris's chat is still unread and shows bold. Clara's was read in her room and shows in
        // the normal style.
        TestServer.waitFor(() -> rows(list).size() == 2 && bold(row(list, "Boris")));
        assertFalse(bold(row(list, "Clara")));

        // Boris's chat, fetched by the list before the room fetches it again
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        row(list, "Boris").performClick();
        ActivityController<ChatRoomActivity> room = next(main, ChatRoomActivity.class);
        RxJavaHooks.reset();
        RecyclerView messages = room.get().findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> messages.getChildCount() == 3);
        // The mark still lands on the new message: the list fetching the chat before did not clear
        // it.
        assertEquals(2, ((ChatNewMessages) messages.getAdapter()).getNewMessagesPosition());
        room.pause().stop();
    }

    /**
     * A message to Anna, unread, dated on the first day; "10:30" gives "2030-05-20 10:30:00".
     */
    private static JsonObject message(int authorId, String text, String time) {
        JsonObject message = new JsonObject();
        message.addProperty("eventId", 1);
        message.addProperty("authorId", authorId);
        message.addProperty("recipientId", 1);
        message.addProperty("text", text);
        message.addProperty("date", "2030-05-20 " + time + ":00");
        message.addProperty("isRead", false);
        return message;
    }

    private static boolean bold(View row) {
        Typeface typeface = ((TextView) row.findViewById(R.id.attendee_name)).getTypeface();
        // A null typeface counts as not bold. Only exactly BOLD counts, so BOLD_ITALIC does not.
        return typeface != null && typeface.getStyle() == Typeface.BOLD;
    }
}
