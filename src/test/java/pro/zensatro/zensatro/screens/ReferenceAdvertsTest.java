/*
 * Robolectric tests for the reference, entertainment and advert sections of the sample event, with
 * the server seeded from stubs/server/sample-data.json. Before each test Anna signs in, Main
 * starts and event 1 is visited. open taps a drawer item and waits until the section's list shows
 * a given number of rows, and tap clicks a row and builds the activity that row started. The tests
 * check categories, records and the dial intent of a phone tap, and that opening an advert records
 * a read on the server and hides its unread icon once the list reloads.
 */
package pro.zensatro.zensatro.screens;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.ads.AdvertActivity;
import pro.zensatro.zensatro.screens.entertainment.EntertainmentActivity;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.screens.reference.ReferenceActivity;

import zensatro.server.EventsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reference, entertainment and adverts, from the drawer of the sample event Anna visits (a tall screen shows all its items). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ReferenceAdvertsTest {
    /**
     * Started fresh before each test; the advert test reads its advertReads table.
     */
    private EventsServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Anna signs in and visits the event from its page, as the app joins it. */
    @Before
    public void visit() throws IOException {
        // The path is relative to the directory the tests run from.
        server = TestServer.start(new String(Files.readAllBytes(Paths.get("stubs/server/sample-data.json")), StandardCharsets.UTF_8));
        RepositoryProvider.provideUserRepository().auth("anna@example.com", "secret1").toBlocking().first();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Joins event 1 the way the app does, which brings in the event's drawer items.
        EventVisit.visit(main, 1);
    }

    /** The drawer item's section list once it shows the given number of rows. */
    private RecyclerView open(int title, int rows) {
        RecyclerView drawer = main.findViewById(R.id.drawer_list);
        // The whole drawer's texts are joined, so this waits until the item's label appears
        // anywhere in the drawer.
        TestServer.waitFor(() -> text(drawer).contains(main.getString(title)));
        row(drawer, main.getString(title)).performClick();
        // Right after the click the section, or its view, may not exist yet.
        TestServer.waitFor(() -> section() != null && section().getView() != null);
        RecyclerView list = section().getView().findViewById(R.id.recycler_view);
        // The exact row count confirms that loading has finished before the caller reads the rows.
        TestServer.waitFor(() -> rows(list).size() == rows);
        return list;
    }

    private Fragment section() {
        // Unlike the quest section, these sections are the fragment in main_container itself, with
        // no child pages.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(text(list.getChildAt(i)));
        return rows;
    }

    /** The shown texts joined by " | ". */
    private static String text(View view) {
        // Visibility is checked only on text views, so the visible texts inside a hidden group
        // still count.
        if (view instanceof TextView) return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
        List<String> texts = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) texts.add(text);
        }
        return String.join(" | ", texts);
    }

    private static View row(RecyclerView list, String text) {
        // Matches by substring and returns the first row whose text contains it, failing the test
        // when no row does.
        for (int i = 0; i < list.getChildCount(); i++) if (text(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    /** Taps the row and starts the screen it asks for. */
    private <T extends Activity> T tap(RecyclerView list, String text, Class<T> type) {
        row(list, text).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the recorded intent hands the new activity the row's extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void referenceCategoryAndEntertainmentGroupOpenTheirRecords() {
        RecyclerView categories = open(R.string.drawer_references, 2);
        // The categories appear in this order.
        assertEquals(Arrays.asList("Taxis", "Hotels"), rows(categories));
        ReferenceActivity hotels = tap(categories, "Hotels", ReferenceActivity.class);
        assertEquals("Hotels", hotels.getTitle().toString());
        RecyclerView records = hotels.findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> rows(records).size() == 2);
        // Each record joins its name, description, address and phone.
        assertEquals(Arrays.asList("Hotel Vostok | Ten minutes on foot. | Lenina 5 | +7 3452 00 20 20",
                "Hotel Tura | Breakfast included. | Melnikaite 103 | +7 3452 00 20 21"), rows(records));
        // The phone view of the second record, Hotel Tura, is the one tapped.
        records.getChildAt(1).findViewById(R.id.record_phone).performClick();
        Intent dial = shadowOf(hotels).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI carries the phone exactly as shown, spaces included.
        assertEquals("+7 3452 00 20 21", dial.getData().getSchemeSpecificPart());

        // The section list is opened again from the same Main, which the started activities left
        // untouched.
        RecyclerView groups = open(R.string.drawer_entertainments, 2);
        assertEquals(Arrays.asList("Restaurants", "Museums"), rows(groups));
        EntertainmentActivity museums = tap(groups, "Museums", EntertainmentActivity.class);
        assertEquals("Museums", museums.getTitle().toString());
        RecyclerView places = museums.findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> rows(places).size() == 1);
        assertEquals("Local History Museum | Open 10-18. | Lenina 2 | +7 3452 00 00 03", rows(places).get(0));
    }

    @Test
    public void openedAdvertIsMarkedReadOnTheServerAndInTheList() {
        RecyclerView adverts = open(R.string.drawer_ads, 2);
        // newest first, both unread
        assertTrue(rows(adverts).get(0).startsWith("Shuttle") && rows(adverts).get(1).startsWith("Lunch"));
        // advert_icon marks an unread advert; here both adverts are still unread.
        assertTrue(row(adverts, "Lunch").findViewById(R.id.advert_icon).isShown());

        AdvertActivity lunch = tap(adverts, "Lunch", AdvertActivity.class);
        TestServer.waitFor(() -> ((TextView) lunch.findViewById(R.id.ads_desc)).getText().length() > 0);
        assertEquals("Lunch", ((TextView) lunch.findViewById(R.id.advert_title)).getText().toString());
        assertEquals("Lunch is served in the Expo Center.", ((TextView) lunch.findViewById(R.id.ads_desc)).getText().toString());
        // Opening the advert sends the read to the server asynchronously, so the test waits for
        // the row.
        TestServer.waitFor(() -> server.state().table("advertReads").size() == 1);
        assertEquals(1, server.state().table("advertReads").get(0).getAsJsonObject().get("advertId").getAsInt());
        // The read belongs to advert 1 and to Anna as user 1.
        assertEquals(1, server.state().table("advertReads").get(0).getAsJsonObject().get("userId").getAsInt());

        // Pausing and resuming Main reloads the list, and only then does Lunch lose its unread
        // icon.
        controller.pause().resume();
        TestServer.waitFor(() -> !row(adverts, "Lunch").findViewById(R.id.advert_icon).isShown());
        // Shuttle was never opened, so its icon stays shown.
        assertTrue(row(adverts, "Shuttle").findViewById(R.id.advert_icon).isShown());
    }
}
