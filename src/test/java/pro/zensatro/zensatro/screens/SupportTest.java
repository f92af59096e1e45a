/*
 * Exercises the support flow end to end under Robolectric. It seeds a test server with one event,
 * loads that event and makes it current, and builds MainActivity, then opens the support screen
 * from the drawer. It fills the form, answers the attach button's picker with a real PNG file and
 * presses send. Last, it waits until the server holds one support request and checks the request's
 * fields.
 */
package pro.zensatro.zensatro.screens;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import pro.zensatro.zensatro.BuildConfig;
import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.EventRepository;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.screens.support.SupportActivity;

import zensatro.server.EventsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Test
    public void theDrawersSupportItemSendsARequestWithAnImage() throws IOException {
        // The JSON is the server's whole data set, and event 1 in it is the event loaded and made
        // current below.
        EventsServer server = TestServer.start("{\"events\": [{\"id\": 1, \"orgId\": 114, \"name\": \"Spring Forum\", \"start\": \"2030-05-20 10:00:00\","
                + " \"end\": \"2030-05-21 18:00:00\", \"isPrivate\": 0, \"multilang\": \"0\", \"eventOptions\": {\"myEvents\": 0, \"tabs\": [285, 937]}}]}");
        EventRepository events = RepositoryProvider.provideEventRepository();
        // Blocking on the first emission waits for the load to finish, so getEvent(1) on the next
        // lines finds the event.
        events.loadEventInfo(1).toBlocking().first();
        // The event is made current before MainActivity is built, so the drawer that activity sets
        // up already has the event's items, among them the support one.
        AccessManager.getInstance().setCurrentEvent(events.getEvent(1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AttendeesChatTest.row(main.findViewById(R.id.drawer_list), main.getString(R.string.drawer_support)).performClick();
        // Robolectric records started activities instead of launching them, so the intent is read
        // off the shadow and the SupportActivity is built from it by hand.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SupportActivity.class.getName(), opened.getComponent().getClassName());
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class, opened).setup().get();
        ((EditText) support.findViewById(R.id.support_name)).setText("Anna");
        ((EditText) support.findViewById(R.id.support_email)).setText("anna@example.com");
        ((EditText) support.findViewById(R.id.support_text)).setText("The map does not open");

        // A real bitmap is written to a file so the activity gets a decodable image behind the
        // file URI. PNG is lossless, so the quality of 100 has no effect.
        File picked = new File(support.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        support.findViewById(R.id.support_attach).performClick();
        // The attach click starts a picker for a result, and the next line answers that same
        // request with RESULT_OK and the file URI as data.
        Intent pick = shadowOf(support).getNextStartedActivityForResult().intent;
        shadowOf(support).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Running the main looper lets work the activity posted while handling the picked image
        // finish before send is pressed.
        ShadowLooper.idleMainLooper();
        support.findViewById(R.id.support_send).performClick();
        // Sending does not finish within the click, so the test polls the server until exactly one
        // row is stored.
        TestServer.waitFor(() -> server.state().table("supportRequests").size() == 1);

        JsonObject request = server.state().table("supportRequests").get(0).getAsJsonObject();
        assertEquals("Anna", request.get("name").getAsString());
        assertEquals("anna@example.com", request.get("email").getAsString());
        assertEquals("The map does not open", request.get("text").getAsString());
        assertEquals(BuildConfig.VERSION_NAME, request.get("appVersion").getAsString());
        // Only the prefix of the stored image path is checked, because the test does not fix the
        // rest of it.
        assertTrue(request.get("image").getAsString().startsWith("files/"));
    }
}
