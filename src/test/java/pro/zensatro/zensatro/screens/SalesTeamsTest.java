/*
 * Robolectric tests for the sales and teams sections against a test server seeded with DATA. open
 * starts the server, signs in the given user, loads event 1 and sets it current directly, starts
 * Main and taps the drawer item; row waits until a row with the text is laid out, and click runs
 * the main looper after each tap. The sales tests cover sending two chosen sales, a send with
 * nothing chosen, and a user with no phone being offered the profile. The teams test checks the
 * ranking by summed points and the team page that opens a member's page.
 */
package pro.zensatro.zensatro.screens;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.EventRepository;
import pro.zensatro.zensatro.screens.attendees.AttendeeActivity;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.screens.profile.ProfileActivity;
import pro.zensatro.zensatro.screens.teams.TeamActivity;

import zensatro.server.EventsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Sales and teams from the drawer of the current event; Anna has a phone in her profile, Boris has none. */
@RunWith(RobolectricTestRunner.class)
public class SalesTeamsTest {
    /**
     * Red's 40 points are Anna's 30 plus Clara's 10; Blue's 20 are Boris's; City Bank has no
     * colour.
     */
    static final String DATA = "{\"users\": [{\"id\": 1, \"email\": \"anna@example.com\", \"password\": \"secret1\", \"phone\": \"+7 900\"},"
            + "{\"id\": 2, \"email\": \"boris@example.com\", \"password\": \"secret2\", \"phone\": \"\"}],"
            + "\"events\": [{\"id\": 1, \"orgId\": 114, \"name\": \"Spring Forum\", \"start\": \"2030-05-20 10:00:00\", \"end\": \"2030-05-21 18:00:00\", \"isPrivate\": 0, \"multilang\": \"0\", \"eventOptions\": {\"myEvents\": 0, \"tabs\": [432, 820]}}],"
            + "\"salesInfo\": [{\"eventId\": 1, \"header\": \"Partner offers\", \"desc\": \"\"}],"
            + "\"sales\": [{\"id\": 1, \"eventId\": 1, \"name\": \"Sibir Soft\", \"color\": \"#E53935\"}, {\"id\": 2, \"eventId\": 1, \"name\": \"City Bank\"}, {\"id\": 3, \"eventId\": 1, \"name\": \"Neft Group\", \"color\": \"#43A047\"}],"
            + "\"teams\": [{\"id\": 1, \"eventId\": 1, \"name\": \"Blue\"}, {\"id\": 2, \"eventId\": 1, \"name\": \"Red\"}],"
            + "\"attendees\": [{\"id\": 1, \"eventId\": 1, \"name\": \"Anna Petrova\", \"teamId\": 2, \"pointsEarned\": 30},"
            + "{\"id\": 2, \"eventId\": 1, \"name\": \"Boris Ivanov\", \"teamId\": 1, \"pointsEarned\": 20},"
            + "{\"id\": 3, \"eventId\": 1, \"name\": \"Clara Smirnova\", \"teamId\": 2, \"pointsEarned\": 10}]}";

    /**
     * Set by open, which every test calls first.
     */
    private EventsServer server;
    private MainActivity main;

    /** Signs the user in, makes the event current, starts the app and opens the drawer item. */
    private RecyclerView open(String email, String password, int title) {
        server = TestServer.start(DATA);
        RepositoryProvider.provideUserRepository().auth(email, password).toBlocking().first();
        EventRepository events = RepositoryProvider.provideEventRepository();
        events.loadEventInfo(1).toBlocking().first();
        // The event is made current directly instead of through a visit, so the drawer shows its
        // tabs once Main starts.
        AccessManager.getInstance().setCurrentEvent(events.getEvent(1));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Uses click, which idles the main looper, so the next tap in the test is not swallowed by
        // debouncing.
        click(row(main.findViewById(R.id.drawer_list), main.getString(title)));
        // Returns the first recycler_view in Main's tree, which is the opened section's list.
        return main.findViewById(R.id.recycler_view);
    }

    /** ButterKnife's click debouncing allows the next click once the main looper has run. */
    private static void click(View view) {
        view.performClick();
        // Runs every task already queued on the main looper without moving its clock forward.
        ShadowLooper.idleMainLooper();
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(text(list.getChildAt(i)));
        return rows;
    }

    /** The row's texts joined by " | ". */
    private static String text(View view) {
        // No visibility check here, so hidden text views count too.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        List<String> texts = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) texts.add(text);
        }
        return String.join(" | ", texts);
    }

    /** The first row showing the text, once it shows. */
    private static View row(RecyclerView list, String text) {
        // A one-element array lets the lambda store the match across polls.
        View[] row = new View[1];
        TestServer.waitFor(() -> {
            // The loop stops at the first match, and a match found once is kept for later polls.
            for (int i = 0; i < list.getChildCount() && row[0] == null; i++) if (text(list.getChildAt(i)).contains(text)) row[0] = list.getChildAt(i);
            return row[0] != null;
        });
        return row[0];
    }

    private void send() {
        click(main.findViewById(R.id.sales_send_button));
    }

    @Test
    public void twoChosenSalesAreSentAndThenMarkedSentWhileNoneChosenAsksToChoose() {
        RecyclerView list = open("anna@example.com", "secret1", R.string.drawer_sales);
        // Waiting for City Bank means the sales list has loaded before it is read.
        row(list, "City Bank");
        // The first row is the salesInfo header, without its empty description.
        assertEquals("Partner offers", rows(list).get(0));
        // a sale without a colour is shown in black
        assertEquals(Color.BLACK, ((TextView) row(list, "City Bank").findViewById(R.id.sale_title)).getCurrentTextColor());
        send();
        // Sending with nothing chosen only shows a toast and sends nothing to the server.
        assertEquals(main.getString(R.string.sales_empty_message), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.state().table("salesSent").size());

        // Choosing works both by tapping a whole row and by tapping its check box.
        click(row(list, "Sibir Soft"));
        click(row(list, "City Bank").findViewById(R.id.sale_check_box));
        // choosing sales not sent yet gives no warning
        assertEquals(main.getString(R.string.sales_empty_message), ShadowToast.getTextOfLatestToast());
        send();
        // The send is asynchronous; the thanks toast marks its end.
        TestServer.waitFor(() -> main.getString(R.string.sales_thanks).equals(ShadowToast.getTextOfLatestToast()));
        List<Integer> sent = new ArrayList<>();
        server.state().table("salesSent").forEach(row -> sent.add(row.getAsJsonObject().get("saleId").getAsInt()));
        // Sibir Soft is sale 1 and City Bank sale 2, stored in that order.
        assertEquals(Arrays.asList(1, 2), sent);
        // After a successful send the choices are cleared.
        assertFalse(((CheckBox) row(list, "City Bank").findViewById(R.id.sale_check_box)).isChecked());
        click(row(list, "City Bank"));
        // Tapping a sale already sent shows the already-sent toast instead of choosing it.
        assertEquals(main.getString(R.string.sales_already_send), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendingWithoutPhoneOffersTheProfile() {
        // Boris's phone is empty in DATA.
        RecyclerView list = open("boris@example.com", "secret2", R.string.drawer_sales);
        click(row(list, "City Bank"));
        send();
        // The dialog is shown after the send attempt, so the test waits until it is the latest
        // dialog.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.dialog_error), dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The dialog's positive button starts ProfileActivity.
        assertEquals(ProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Declining the send for a user without a phone left salesSent empty.
        assertEquals(0, server.state().table("salesSent").size());
    }

    @Test
    public void teamsRankedByPointsAndTeamPageListsMembersOpeningTheirPages() {
        RecyclerView list = open("anna@example.com", "secret1", R.string.drawer_teams);
        row(list, "Blue");
        // Each row reads place, team name and the team's summed points.
        assertEquals(Arrays.asList("1 | Red | 40 points", "2 | Blue | 20 points"), rows(list));
        // Waits until getTeamList(1, 2) gives two entries, as many members as Red (team 2) has in
        // DATA, before opening the team page.
        TestServer.waitFor(() -> RepositoryProvider.provideAttendeeRepository().getTeamList(1, 2).toBlocking().first().size() == 2);

        click(row(list, "Red"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The team screen is built from the intent the Red row started, which carries the team's
        // extras.
        TeamActivity team = Robolectric.buildActivity(TeamActivity.class, intent).setup().get();
        RecyclerView members = team.findViewById(R.id.recycler_view);
        row(members, "Clara");
        // The header repeats the team, its place and its points, followed by each member with
        // their points.
        assertEquals(Arrays.asList("Red | Place 1 | 40 points", "Anna Petrova | 30", "Clara Smirnova | 10"), rows(members));
        click(row(members, "Clara"));
        Intent attendee = shadowOf(team).getNextStartedActivity();
        assertEquals(AttendeeActivity.class.getName(), attendee.getComponent().getClassName());
        // Clara is attendee 3 in DATA.
        assertEquals(3, attendee.getIntExtra(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, 0));
    }
}
