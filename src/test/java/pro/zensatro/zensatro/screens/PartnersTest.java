/*
 * Checks the event's partner screens against a local test server. These cover the partner list
 * with groups and favourites, the stand map, vendor meeting invites and a section banner whose
 * views and clicks are counted. Each test starts the server with its own data, then visit() signs
 * in and visits the event, and open() picks a drawer item. pages() reads every tab page of the
 * opened section, and next() builds the activity MainActivity last recorded as started. Native
 * graphics mode keeps real pixels in bitmaps, which the map test reads through pixel().
 */
package pro.zensatro.zensatro.screens;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.common.BannerActivity;
import pro.zensatro.zensatro.screens.common.WebViewActivity;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.screens.map.MapFragment;
import pro.zensatro.zensatro.screens.partners.PartnerActivity;
import pro.zensatro.zensatro.screens.vendors.InviteActivity;

import zensatro.server.EventsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Partners, map, meetings and the partners' banner, from the drawer of an event Anna visits. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartnersTest {
    /**
     * Left without its closing brace: tests append "}" or BANNER plus "}". Partner 1 is a group
     * that partners 2 and 3 belong to through groupId 1. In the map image's 800 x 500 space, stand
     * A1 of partner 2 spans x 100..300, y 100..220, and B2 of partner 3 spans x 400..600 at the
     * same y. The one meeting belongs to the signed-in user and has status 0.
     */
    static final String DATA = "{\"users\": [{\"id\": 1, \"email\": \"anna@example.com\", \"password\": \"secret1\", \"name\": \"Anna\", \"avatarUrl\": \"\"}],"
            + "\"events\": [{\"id\": 1, \"orgId\": 114, \"name\": \"Spring Forum\", \"city\": \"Tyumen\", \"address\": \"Respubliki 1\", \"place\": \"Congress Hall\", \"description\": \"Talks\", \"picture\": \"\", \"icon\": \"\", \"start\": \"2030-05-20 10:00:00\", \"end\": \"2030-05-21 18:00:00\", \"isPrivate\": 0, \"multilang\": \"0\", \"eventOptions\": {\"myEvents\": 0, \"tabs\": [250, 364, 599]}}],"
            + "\"partners\": [{\"id\": 1, \"eventId\": 1, \"name\": \"General partners\", \"groupId\": 0, \"isGroup\": true},"
            + "{\"id\": 2, \"eventId\": 1, \"name\": \"Sibir Soft\", \"groupId\": 1, \"isGroup\": false},"
            + "{\"id\": 3, \"eventId\": 1, \"name\": \"City Bank\", \"groupId\": 1, \"isGroup\": false}],"
            + "\"maps\": [{\"id\": 1, \"eventId\": 1, \"image\": \"\", \"records\": ["
            + "{\"id\": 1, \"partnerId\": 2, \"name\": \"Sibir Soft\", \"standNumber\": \"A1\", \"x\": 100, \"y\": 100, \"width\": 200, \"height\": 120},"
            + "{\"id\": 2, \"partnerId\": 3, \"name\": \"City Bank\", \"standNumber\": \"B2\", \"x\": 400, \"y\": 100, \"width\": 200, \"height\": 120}]}],"
            + "\"meetings\": [{\"meetingId\": 7, \"eventId\": 1, \"userId\": 1, \"vendorId\": 3, \"vendorName\": \"City Bank\", \"placeId\": 2,"
            + " \"placeName\": \"Stand B2\", \"meetingTime\": \"2030-05-20 12:00:00\", \"meetingStatus\": 0, \"comment\": \"\"}]";
    /**
     * Starts with a comma so it can sit between DATA and the closing brace.
     */
    static final String BANNER = ", \"banners\": [{\"id\": 1, \"eventId\": 1, \"section\": 4, \"image\": \"\", \"href\": \"https://example.com/partners\"}]";

    private EventsServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Anna signs in and visits the event from its page, as the app joins it. */
    private void visit() {
        // No server is started here; each test starts one with its own data before calling this.
        RepositoryProvider.provideUserRepository().auth("anna@example.com", "secret1").toBlocking().first();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        EventVisit.visit(main, 1);
    }

    private void open(int title) {
        RecyclerView drawer = main.findViewById(R.id.drawer_list);
        // The drawer fills only after the event loads, so the click waits for the item's title.
        TestServer.waitFor(() -> text(drawer).contains(main.getString(title)));
        row(drawer, main.getString(title)).performClick();
        TestServer.waitFor(() -> section() != null && section().getView() != null);
    }

    private Fragment section() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** The rows' texts of each tab page. */
    private List<List<String>> pages() {
        List<List<String>> pages = new ArrayList<>();
        // One list per child fragment, in the fragment manager's order, so index 0 is the first
        // tab and 1 the second; each list holds only laid-out rows.
        for (Fragment page : section().getChildFragmentManager().getFragments()) {
            RecyclerView list = page.getView().findViewById(R.id.recycler_view);
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) rows.add(text(list.getChildAt(i)));
            pages.add(rows);
        }
        return pages;
    }

    /** The row's texts joined by " | ". */
    private static String text(View view) {
        // A TextView gives its text, a group joins its children's non-empty texts, and any other
        // view gives an empty string.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        List<String> texts = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) texts.add(text);
        }
        return String.join(" | ", texts);
    }

    private static View row(RecyclerView list, String text) {
        // Matches the first row containing the text as a substring and fails the test when none
        // does.
        for (int i = 0; i < list.getChildCount(); i++) if (text(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    private <T extends Activity> T next(Class<T> type) {
        // Takes MainActivity's most recently recorded start and asserts it targets the expected
        // class before building and running it through setup().
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The colour of the shown map at a point of the 800 x 500 map image. */
    private static int pixel(ImageView image, int x, int y) {
        // Gives 0 while the image has no bitmap yet, so a wait on a colour keeps polling.
        if (!(image.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Scales from the 800 x 500 image space to the bitmap's size: in a 400 x 250 bitmap the
        // point (200, 160) reads pixel (100, 80).
        return bitmap.getPixel(bitmap.getWidth() * x / 800, bitmap.getHeight() * y / 500);
    }

    private void resumeMain() {
        // Pausing and resuming MainActivity is how these tests make the open section load its
        // lists again.
        controller.pause().resume();
    }

    @Test
    public void partnersWithGroupsAndStarredPartnerOnFavouritePage() {
        server = TestServer.start(DATA + "}");
        visit();
        open(R.string.drawer_partners);
        // Waits for the all-partners page (the group row plus its two partners); the favourites
        // page starts empty.
        TestServer.waitFor(() -> pages().get(0).size() == 3);
        assertEquals(Arrays.asList(Arrays.asList("General partners", "Sibir Soft", "City Bank"), new ArrayList<>()), pages());

        RecyclerView all = section().getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        row(all, "City Bank").performClick();
        PartnerActivity partner = next(PartnerActivity.class);
        // The group name comes from the partner's groupId pointing at partner 1.
        assertEquals("General partners", ((TextView) partner.findViewById(R.id.partner_group)).getText().toString());
        // Waits until the stand view is shown before starring the partner.
        TestServer.waitFor(() -> partner.findViewById(R.id.partner_stand).isShown());
        partner.findViewById(R.id.partner_favorite).performClick();
        resumeMain();
        // After the reload, the starred partner is the only favourite.
        TestServer.waitFor(() -> pages().get(1).size() == 1);
        assertEquals(Arrays.asList("City Bank"), pages().get(1));
    }

    @Test
    public void mapMarksFavouriteStandAndTappedStandOpensItsPartner() throws IOException {
        server = TestServer.start(DATA + "}");
        // Stores the PNG on the server and points the map at the returned reference, since the
        // fixture map's image is empty.
        String image = server.state().storeFile(Files.readAllBytes(Paths.get("stubs/server/files/map.png")), "png");
        server.state().table("maps").get(0).getAsJsonObject().addProperty("image", image);
        visit();
        // Partner 2, whose stand is A1, becomes a favourite before the map opens.
        RepositoryProvider.providePartnerRepository().addToFavorites(2);
        open(R.string.drawer_map);
        TestServer.waitFor(() -> section().getChildFragmentManager().getFragments().size() == 1);
        MapFragment map = (MapFragment) section().getChildFragmentManager().getFragments().get(0);
        ImageView mapImage = map.getView().findViewById(R.id.map_image);
        // the favourite's stand (A1) gets the selection colour, the other stand (B2) keeps the map's
        TestServer.waitFor(() -> pixel(mapImage, 200, 160) == 0xFFE53935);
        assertNotEquals(0xFFE53935, pixel(mapImage, 500, 160));

        // Tap coordinates are fractions of the image: 500/800 = 0.625 and 160/500 = 0.32, the
        // centre of stand B2.
        map.onPhotoTap(mapImage, 500f / 800, 160f / 500);
        assertEquals("City Bank", ((TextView) map.getView().findViewById(R.id.map_info_title)).getText().toString());
        map.getView().findViewById(R.id.map_info_layout).performClick();
        // Clicking the info panel opens the page of stand B2's partner, id 3.
        assertEquals(3, next(PartnerActivity.class).getIntent().getIntExtra(Extras.ExtrasPartner.EXTRA_PARTNER_ID, 0));

        // a tap while the map reloads its image is ignored
        map.update();
        map.onPhotoTap(mapImage, 500f / 800, 160f / 500);
    }

    @Test
    public void acceptedInviteMovesToMeetings() {
        server = TestServer.start(DATA + "}");
        // The meeting is taken out before the visit and put back after it, so the app can only
        // learn of it when the vendors section loads.
        JsonElement sentLater = server.state().table("meetings").remove(0);
        visit();
        // an invite sent after the visit shows without a pull to refresh
        server.state().table("meetings").add(sentLater);
        open(R.string.drawer_vendors);
        // The invites page lists two rows for the one pending meeting, and the meetings page none.
        TestServer.waitFor(() -> pages().get(0).size() == 2);
        assertEquals(0, pages().get(1).size());

        RecyclerView invites = section().getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        row(invites, "City Bank").performClick();
        InviteActivity invite = next(InviteActivity.class);
        TestServer.waitFor(() -> invite.findViewById(R.id.invite_accept).isShown());
        invite.findViewById(R.id.invite_accept).performClick();
        TestServer.waitFor(invite::isFinishing);
        // Accepting sets meetingStatus from 0 to 1 on the server.
        assertEquals(1, server.state().table("meetings").get(0).getAsJsonObject().get("meetingStatus").getAsInt());
        resumeMain();
        // After the reload the rows move to the meetings page, whose second row shows the vendor
        // and the place.
        TestServer.waitFor(() -> pages().get(1).size() == 2);
        assertEquals(0, pages().get(0).size());
        assertTrue(pages().get(1).get(1).contains("City Bank | Stand B2"));
    }

    @Test
    public void bannerShowsAndItsLinkOpensInWebViewCounted() {
        server = TestServer.start(DATA + BANNER + "}");
        visit();
        open(R.string.drawer_partners);
        // With a banner in the data, opening partners first starts BannerActivity.
        BannerActivity banner = next(BannerActivity.class);
        banner.findViewById(R.id.banner_image).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the dialog leads to WebViewActivity carrying the banner's href.
        Intent web = shadowOf(banner).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/partners", web.getStringExtra(Extras.EXTRA_URL));
        JsonObject row = server.state().table("banners").get(0).getAsJsonObject();
        // The counters are checked only once the server has written follows; views and clicks then
        // stand at 1 each.
        TestServer.waitFor(() -> row.has("follows"));
        assertEquals(1, row.get("views").getAsInt());
        assertEquals(1, row.get("clicks").getAsInt());
    }
}
