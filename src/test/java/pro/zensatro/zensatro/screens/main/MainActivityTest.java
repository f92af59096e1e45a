/*
 * Tests the main events list and how visiting, joining and leaving an event change the drawer,
 * under Robolectric against a seeded test server. Every test calls start(), which seeds four
 * events and one user. It clears the signed-in user and current event, builds MainActivity and
 * waits for the three org 114 events. The list shows them by start date: Winter Meetup, Spring
 * Forum, Partners Day. Robolectric does not run started activities, so the helpers filter and
 * visit build each one from its intent and pass its result back with receiveResult. The helpers
 * texts and click read and tap RecyclerView rows by a text view id.
 */
package pro.zensatro.zensatro.screens.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.screens.authorization.AuthOriginActivity;
import pro.zensatro.zensatro.screens.events.EventActivity;
import pro.zensatro.zensatro.screens.events.EventFilterActivity;
import pro.zensatro.zensatro.services.UpdateService;
import zensatro.server.EventsServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets every row fit, so each row is an attached child of its RecyclerView, and
 * texts() and click() only see attached children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivityTest {

    /**
     * Fields shared by all events, among them the end of 21 May 18:00. Each entry in DATA appends
     * its own id, names and start.
     */
    private static final String EVENT = "{'isPrivate': 0, 'multilang': '1', 'hashtag': '', 'end': '2030-05-21 18:00:00', 'eventOptions': {'tabs': [285, 303, 249, 909]}, ";
    /**
     * Written with single quotes to avoid escaping, and start() turns them into double quotes.
     * Event 2 lists isPrivate a second time, as 1, along with a promo code. Event 4 belongs to org
     * 7 and never appears in the list.
     */
    private static final String DATA = "{'events': ["
            + EVENT + "'id': 1, 'orgId': 114, 'name': 'Spring Forum', 'city': 'Tyumen', 'start': '2030-05-20 10:00:00'},"
            + EVENT + "'id': 2, 'orgId': 114, 'name': 'Partners Day', 'city': 'Tyumen', 'start': '2030-05-21 09:00:00', 'isPrivate': 1, 'promoCode': 'P30'},"
            + EVENT + "'id': 3, 'orgId': 114, 'name': 'Winter Meetup', 'city': 'Moscow', 'start': '2029-12-05 18:00:00'},"
            + EVENT + "'id': 4, 'orgId': 7, 'name': 'Other Expo', 'city': 'Moscow', 'start': '2030-01-05 18:00:00'}],"
            + "'users': [{'id': 1, 'email': 'anna@example.com', 'password': 'secret1', 'name': 'Anna'}]}";

    /**
     * Set by start(), so tests can read or edit the server's tables after the app has loaded.
     */
    private EventsServer server;

    @Test
    public void listsTheOrganisersEventsAndFiltersThemByCityAndDate() {
        MainActivity main = start();
        // With no current event, the drawer has only these two items.
        assertEquals(asList("Events", "Profile"), texts(main, R.id.drawer_list, R.id.drawer_item_title));

        filter(main, filter -> {
            filter.findViewById(R.id.filters_city).performClick();
            MaterialDialog cities = waitForDialog();
            // The dialog lists All cities first, then the cities, so index 1 selects Moscow. Of
            // the Moscow events only Winter Meetup is from org 114, which is the single row
            // expected below.
            assertEquals(asList("All cities", "Moscow", "Tyumen"), strings(cities.getItems()));
            cities.setSelectedIndex(1);
            cities.getActionButton(DialogAction.POSITIVE).performClick();
            // The condition is true at once, so this call only gives waitFor one pass before the
            // filter's OK is pressed.
            TestServer.waitFor(() -> true);
            filter.findViewById(R.id.filters_ok).performClick();
        });
        TestServer.waitFor(() -> texts(main, R.id.recycler_view, R.id.event_name).equals(asList("Winter Meetup")));

        filter(main, filter -> filter.findViewById(R.id.filters_clear).performClick());
        // Clearing the filter brings back all three events in start order.
        TestServer.waitFor(() -> texts(main, R.id.recycler_view, R.id.event_name).equals(asList("Winter Meetup", "Spring Forum", "Partners Day")));

        // the picker's own dialog, with its fonts from the library's assets
        filter(main, filter -> {
            filter.findViewById(R.id.filters_date).performClick();
            // The picker is added as a fragment by a commit that runs later, so pending
            // transactions are run before the fragment list is searched.
            filter.getFragmentManager().executePendingTransactions();
            DatePickerDialog picker = filter.getFragmentManager().getFragments().stream()
                    .filter(DatePickerDialog.class::isInstance).map(DatePickerDialog.class::cast).findFirst().get();
            // Calendar months count from zero, so Calendar.MAY is the fifth month. This sets 20
            // May 2030 without tapping the day grid.
            picker.onDayOfMonthSelected(2030, Calendar.MAY, 20);
            picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
            TestServer.waitFor(() -> true);
            filter.findViewById(R.id.filters_ok).performClick();
        });
        // Every event ends on 21 May 18:00. Winter Meetup and Spring Forum have started by 20 May,
        // and Partners Day only starts on 21 May. The expected list fits events that are running
        // on the chosen day.
        TestServer.waitFor(() -> texts(main, R.id.recycler_view, R.id.event_name).equals(asList("Winter Meetup", "Spring Forum")));
    }

    /** Opens the filter from the menu, lets the action set it, and hands its result back to the list. */
    private static void filter(MainActivity main, Consumer<EventFilterActivity> action) {
        shadowOf(main).clickMenuItem(R.id.action_filter);
        Intent filterIntent = shadowOf(main).getNextStartedActivity();
        EventFilterActivity filter = Robolectric.buildActivity(EventFilterActivity.class, filterIntent).setup().get();
        action.accept(filter);
        // The action must end with a button that finishes the filter, so that its result intent is
        // set before being handed back.
        assertTrue(filter.isFinishing());
        // The result is delivered against the same intent that opened the filter, so main matches
        // it to its request.
        shadowOf(main).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
    }

    @Test
    public void visitingAnEventMakesItCurrentAndLeavingItReturnsToTheEvents() {
        MainActivity main = start();
        EventActivity event = visit(main, "Spring Forum");
        // After the sign-in result the event page finishes on its own, and its result code is then
        // passed back to main.
        TestServer.waitFor(event::isFinishing);
        shadowOf(main).receiveResult(event.getIntent(), shadowOf(event).getResultCode(), null);
        TestServer.waitFor(() -> texts(main, R.id.drawer_list, R.id.drawer_item_title)
                .equals(asList("Program", "Attendees", "Entertainment", "Profile", "Sign out", "Leave event")));
        List<String> services = new ArrayList<>();
        // Drains every service started so far. Intents without a component are skipped, because
        // their class name can't be read.
        for (Intent service; (service = shadowOf(main).getNextStartedService()) != null; )
            if (service.getComponent() != null) services.add(service.getComponent().getClassName());
        assertTrue(services.contains(UpdateService.class.getName()));

        click(main, R.id.drawer_list, R.id.drawer_item_title, "Leave event");
        click(main, R.id.drawer_list, R.id.drawer_item_title, "My events");
        // The joined list shows only Spring Forum, the one event joined during the visit.
        TestServer.waitFor(() -> texts(main, R.id.recycler_view, R.id.event_name).equals(asList("Spring Forum")));
        // After leaving, the event items are gone, but My events and Sign out stay because the
        // user is still signed in.
        assertEquals(asList("Events", "My events", "Profile", "Sign out"), texts(main, R.id.drawer_list, R.id.drawer_item_title));
    }

    @Test
    public void aPrivateEventWithAWrongPromoCodeShowsTheErrorAndStaysNotJoined() {
        MainActivity main = start();
        EventActivity event = visit(main, "Partners Day");
        // the promo code dialog, not the loading one before it
        TestServer.waitFor(() -> waitForDialog().getInputEditText() != null);
        MaterialDialog promo = waitForDialog();
        promo.getInputEditText().setText("WRONG");
        promo.getActionButton(DialogAction.POSITIVE).performClick();
        // Waits until a newer dialog replaces the promo one, then reads that dialog's message.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != promo);
        assertEquals(event.getString(R.string.event_wrong_promo), ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        assertFalse(event.isFinishing());
        // No schedule row means the wrong code did not join the user to the event.
        assertEquals(0, server.state().table("schedules").size());
    }

    @Test
    public void anEventWithoutOptionsIsJoinedAndVisitedToo() {
        MainActivity main = start();
        // The event's options are removed on the server after the list has loaded, so the visit
        // fetches event 3 without them.
        server.state().byId("events", 3).remove("eventOptions");
        EventActivity event = visit(main, "Winter Meetup");
        TestServer.waitFor(event::isFinishing);
        // Exactly one schedule row for event 3 shows the join happened despite the missing
        // options.
        assertEquals(1, server.state().where("schedules", "eventId", 3).size());
        shadowOf(main).receiveResult(event.getIntent(), shadowOf(event).getResultCode(), null);
        // Unlike the visit to Spring Forum, no Program, Attendees or Entertainment items appear,
        // only the fixed ones.
        TestServer.waitFor(() -> texts(main, R.id.drawer_list, R.id.drawer_item_title).equals(asList("Profile", "Sign out", "Leave event")));
    }

    /**
     * Starts a fresh server and clears the AccessManager singleton, which outlives a single test.
     * Without the reset, an earlier test's sign-in or current event would change the drawer and
     * the list.
     */
    private MainActivity start() {
        server = TestServer.start(DATA.replace('\'', '"'));
        AccessManager.getInstance().resetUser();
        AccessManager.getInstance().resetEvent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> texts(main, R.id.recycler_view, R.id.event_name).equals(asList("Winter Meetup", "Spring Forum", "Partners Day")));
        return main;
    }

    /**
     * Opens the event's page from the list and visits it, signing in on the way.
     */
    private EventActivity visit(MainActivity main, String name) {
        click(main, R.id.recycler_view, R.id.event_name, name);
        // Built from main's started intent, so the event page gets whatever extras the list passed
        // for the clicked row.
        EventActivity event = Robolectric.buildActivity(EventActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        event.findViewById(R.id.event_visit).performClick();
        // Visiting while signed out starts the sign-in screen, which the test fills with the
        // seeded user's email and password.
        Intent signInIntent = shadowOf(event).getNextStartedActivity();
        AuthOriginActivity signIn = Robolectric.buildActivity(AuthOriginActivity.class, signInIntent).setup().get();
        ((EditText) signIn.findViewById(R.id.auth_email)).setText("anna@example.com");
        ((EditText) signIn.findViewById(R.id.auth_password)).setText("secret1");
        signIn.findViewById(R.id.auth_sign_in).performClick();
        TestServer.waitFor(signIn::isFinishing);
        // Handing the sign-in result code back to the event page lets it go on with the visit.
        shadowOf(event).receiveResult(signInIntent, shadowOf(signIn).getResultCode(), null);
        return event;
    }

    private static MaterialDialog waitForDialog() {
        // getLatestDialog returns the most recently created dialog, so the wait also needs it to
        // be a showing MaterialDialog and not a dismissed or different one.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Items may be non-String CharSequences, which never equal Strings, so they are turned into
     * Strings before comparing with a List<String>.
     */
    private static List<String> strings(List<CharSequence> items) {
        List<String> strings = new ArrayList<>();
        for (CharSequence item : items) strings.add(item.toString());
        return strings;
    }

    /**
     * Reads the given text view of each attached row in child order. Rows without that view are
     * skipped, and a list not yet created gives an empty result, so it can be polled inside
     * waitFor.
     */
    private static List<String> texts(Activity activity, int listId, int textId) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * Clicks every row whose text equals the given one exactly. The list must exist, since it is
     * not null-checked.
     */
    private static void click(Activity activity, int listId, int textId, String text) {
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView view = row.findViewById(textId);
            if (view != null && text.contentEquals(view.getText())) row.performClick();
        }
        // An always-true condition gives waitFor one pass after the click, before the caller goes
        // on.
        TestServer.waitFor(() -> true);
    }
}
