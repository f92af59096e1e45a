/*
 * Opens the gallery the way a user would: sign-in as user 1, MainActivity, joining event 1 through
 * EventVisit, then the drawer's gallery row. The tests check the two tab pages, the full-screen
 * photo slider and the upload of a picked image. DATA gives one event whose only tab id is 750,
 * three photos over two days and one existing like. The EventsServer returned by TestServer.start
 * lets the tests read the server's tables directly. rows and text flatten list rows into strings
 * so that whole pages compare as lists. Native graphics mode makes Bitmap compress and decode real
 * pixels.
 */
package pro.zensatro.zensatro.screens;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.gallery.image.ImageSliderFullScreenActivity;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.support.utils.DateUtils;

import zensatro.server.EventsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gallery of the event Anna visits: Boris's two photos of the first day, one of hers of the second. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Photos 1 and 2 belong to user 2 on the first day and photo 3 to user 1 on the second; only
     * photo 1 has a like, from its owner.
     */
    static final String DATA = "{\"users\": [{\"id\": 1, \"email\": \"anna@example.com\", \"password\": \"secret1\", \"name\": \"Anna Petrova\", \"avatarUrl\": \"\"}],"
            + "\"events\": [{\"id\": 1, \"orgId\": 114, \"name\": \"Spring Forum\", \"start\": \"2030-05-20 10:00:00\", \"end\": \"2030-05-21 18:00:00\", \"isPrivate\": 0, \"multilang\": \"0\", \"eventOptions\": {\"myEvents\": 0, \"tabs\": [750]}}],"
            + "\"attendees\": [{\"id\": 2, \"eventId\": 1, \"name\": \"Boris Ivanov\", \"avatarUrl\": \"\"}],"
            + "\"photos\": [{\"id\": 1, \"eventId\": 1, \"userId\": 2, \"photoUrl\": \"\", \"date\": \"2030-05-20 10:05:00\"},"
            + "{\"id\": 2, \"eventId\": 1, \"userId\": 2, \"photoUrl\": \"\", \"date\": \"2030-05-20 12:00:00\"},"
            + "{\"id\": 3, \"eventId\": 1, \"userId\": 1, \"photoUrl\": \"\", \"date\": \"2030-05-21 16:30:00\"}],"
            + "\"photoLikes\": [{\"photoId\": 1, \"userId\": 2}]}";

    private EventsServer server;
    /**
     * Kept so a test can pause and resume MainActivity, which makes the pages load again.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * The gallery fragment in main_container, whose child fragments are the two pages.
     */
    private Fragment tabs;

    /** Anna signs in, visits the event from its page and opens the gallery from the drawer. */
    @Before
    public void openGallery() {
        server = TestServer.start(DATA);
        RepositoryProvider.provideUserRepository().auth("anna@example.com", "secret1").toBlocking().first();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        EventVisit.visit(main, 1);

        RecyclerView drawer = main.findViewById(R.id.drawer_list);
        // Drawer rows arrive with the event data, so the gallery row is awaited and then found by
        // its visible text rather than by a fixed position.
        TestServer.waitFor(() -> rows(drawer).contains(main.getString(R.string.drawer_gallery)));
        drawer.getChildAt(rows(drawer).indexOf(main.getString(R.string.drawer_gallery))).performClick();
        // Runs the fragment transaction that the click queued, so main_container holds the gallery
        // before it is looked up.
        main.getSupportFragmentManager().executePendingTransactions();
        tabs = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Both pages exist once the child fragment manager holds two fragments with a view.
        TestServer.waitFor(() -> tabs.getView() != null && tabs.getChildFragmentManager().getFragments().size() == 2);
    }

    private RecyclerView page(int index) {
        // Index 0 is the page with every photo and index 1 the page with the user's own photos, as
        // the expected rows in the tests show.
        return tabs.getChildFragmentManager().getFragments().get(index).getView().findViewById(R.id.recycler_view);
    }

    /** Each row's shown texts: a date row, or a photo with its like count when it has likes. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(text(list.getChildAt(i)));
        return rows;
    }

    private static String text(View view) {
        // Hidden views read as empty, so a photo without likes gives "" and one with likes gives
        // its count.
        if (view.getVisibility() != View.VISIBLE) return "";
        // A TextView ends the walk; the texts of a group's children are joined without separators.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) text.append(text(((ViewGroup) view).getChildAt(i)));
        return text.toString();
    }

    private ImageSliderFullScreenActivity openPhoto(int page, int row) {
        page(page).getChildAt(row).performClick();
        // A photo click starts the slider with a plain start, not for a result.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ImageSliderFullScreenActivity.class, intent).setup().get();
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean canDelete(ImageSliderFullScreenActivity slider) {
        // Runs pending main-thread work so the menu state is current before its visibility is
        // read.
        ShadowLooper.idleMainLooper();
        return ((Toolbar) slider.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_delete).isVisible();
    }

    @Test
    public void photosByDateNewestFirstLikedAndOwnDeleted() {
        // Date headers come from the app's own formatter, so the expected values follow its
        // pattern and locale.
        String may20 = DateUtils.formatChatHeaderDate(new GregorianCalendar(2030, Calendar.MAY, 20).getTime());
        String may21 = DateUtils.formatChatHeaderDate(new GregorianCalendar(2030, Calendar.MAY, 21).getTime());
        // The first page has five rows, newest day first and newer photo first within a day:
        // header 21, photo 3, header 20, photo 2 without likes, photo 1 with one like.
        TestServer.waitFor(() -> rows(page(0)).size() == 5);
        assertEquals(Arrays.asList(may21, "", may20, "", "1"), rows(page(0)));
        assertEquals(Arrays.asList(may21, ""), rows(page(1)));

        // the first day's later photo is Boris's: no delete
        ImageSliderFullScreenActivity boris = openPhoto(0, 3);
        TestServer.waitFor(() -> shown(boris, R.id.user_name_view).equals("Boris Ivanov"));
        // The toolbar shows the photo's position among all three photos; photo 2 is second.
        assertEquals("2 из 3", shown(boris, R.id.toolbar_text));
        assertFalse(canDelete(boris));

        // Row 1 is photo 3, the user's own, first in the slider and offered for deletion.
        ImageSliderFullScreenActivity slider = openPhoto(0, 1);
        TestServer.waitFor(() -> shown(slider, R.id.user_name_view).equals("Anna Petrova"));
        assertEquals("1 из 3", shown(slider, R.id.toolbar_text));
        assertTrue(canDelete(slider));
        // The like is posted to the server; the wait is for the photoLikes table to grow from 1 to
        // 2.
        slider.findViewById(R.id.icon_like_view).performClick();
        TestServer.waitFor(() -> server.state().table("photoLikes").size() == 2);
        // Photo 3 had no likes, so its counter now reads 1.
        assertEquals("1", shown(slider, R.id.like_counter_view));

        // a like on the own page reloads the own photos only
        ImageSliderFullScreenActivity own = openPhoto(1, 1);
        TestServer.waitFor(() -> shown(own, R.id.user_name_view).equals("Anna Petrova"));
        ((TextView) own.findViewById(R.id.user_name_view)).setText("");
        // The name was cleared just before, so its return shows the slider reloaded after this
        // like.
        own.findViewById(R.id.icon_like_view).performClick();
        TestServer.waitFor(() -> shown(own, R.id.user_name_view).equals("Anna Petrova"));
        assertEquals("1 из 1", shown(own, R.id.toolbar_text));

        // Deletes photo 3 through the slider opened on the first page. The server's photos table
        // drops from 3 to 2, and the position text changes to 1 of 2.
        shadowOf(slider).clickMenuItem(R.id.action_delete);
        TestServer.waitFor(() -> server.state().table("photos").size() == 2);
        TestServer.waitFor(() -> shown(slider, R.id.toolbar_text).equals("1 из 2"));
        // Pausing and resuming MainActivity makes the pages load again, so the deletion shows in
        // the list.
        controller.pause().resume();
        TestServer.waitFor(() -> rows(page(0)).size() == 3);
        // Only the first day is left: its header, photo 2 without likes, and photo 1 with one
        // like.
        assertEquals(Arrays.asList(may20, "", "1"), rows(page(0)));
    }

    @Test
    public void pickedImageIsScaledUploadedAndShown() throws Exception {
        // The own page must have loaded before the add, so the row count after the upload starts
        // from a known state.
        TestServer.waitFor(() -> rows(page(1)).size() == 2);
        File picked = new File(main.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Writes a real 40 x 30 PNG into the cache dir to serve as the picked file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Storage permissions are granted before the add action, which reads the picked file.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(main).clickMenuItem(R.id.action_add);
        MaterialDialog sources = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Selects the dialog's item at index 1, which starts an ACTION_GET_CONTENT pick, as the
        // next lines check.
        sources.onItemSelected(sources, new View(main), 1, null, false);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Returns the file's Uri as the picker's result, which starts the upload.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // Seven rows means the upload added a header and a photo for a new day: the five rows
        // before plus two.
        TestServer.waitFor(() -> rows(page(0)).size() == 7);
        // No toast means no upload error was shown.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // Index 3 of the photos table is the new fourth photo; its photoUrl is a path under the
        // server's base address.
        String url = server.state().table("photos").get(3).getAsJsonObject().get("photoUrl").getAsString();
        // Fetches the stored image over HTTP from the TestServer address set in zensatro.host.
        try (InputStream in = new URL(System.getProperty("zensatro.host") + url).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            // Robolectric's MediaStore gives a 100 x 100 bitmap for any Uri: scaled up to 1080
            assertEquals(1080, Math.max(uploaded.getWidth(), uploaded.getHeight()));
        }
    }
}
