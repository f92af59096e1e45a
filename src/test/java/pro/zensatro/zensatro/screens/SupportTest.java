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

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.screens.support.SupportActivity;

import zensatro.server.EventsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Test
    public void requestWithImageReachesServer() throws IOException {
        EventsServer server = TestServer.start("{}");
        SupportActivity support = Robolectric.setupActivity(SupportActivity.class);
        ((EditText) support.findViewById(R.id.support_email)).setText("anna@example.com");
        ((EditText) support.findViewById(R.id.support_text)).setText("The map does not open");

        File picked = new File(support.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        support.findViewById(R.id.support_attach).performClick();
        Intent pick = shadowOf(support).getNextStartedActivityForResult().intent;
        shadowOf(support).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowLooper.idleMainLooper();
        support.findViewById(R.id.support_send).performClick();
        TestServer.waitFor(() -> server.state().table("supportRequests").size() == 1);

        JsonObject request = server.state().table("supportRequests").get(0).getAsJsonObject();
        assertEquals("The map does not open", request.get("text").getAsString());
        assertTrue(request.get("image").getAsString().startsWith("files/"));
    }
}
