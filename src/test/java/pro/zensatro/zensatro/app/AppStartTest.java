/*
 * Runs under Robolectric with the manifest's application, so zensaTroApp.onCreate has already run
 * when the test body starts; the test checks what that start left behind and then does one
 * repository round trip. The sample data is loaded into TestServer. Event 1 is loaded and made
 * current in AccessManager. The entertainment groups for that event are then loaded and read back
 * from the cache.
 */
package pro.zensatro.zensatro.app;

import android.app.Activity;

import com.orhanobut.hawk.Hawk;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.entertainment.Entertainment;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.EntertainmentRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * zensaTroApp.onCreate as Android runs it (the manifest's application): analytics, storage,
 * repositories, language and the activity tracking start, and a repository reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStarts() throws Exception {
        TestServer.start(new String(Files.readAllBytes(Paths.get("stubs/server/sample-data.json")), StandardCharsets.UTF_8));
        // Hawk was built by the application start, not by this test.
        assertTrue(Hawk.isBuilt());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity tracking records the activity being created, so a freshly set-up activity
        // must be the current one.
        assertSame(activity, zensaTroApp.getCurrentActivity());
        zensaTroApp.getInstance().trackScreenView(activity, "start");

        RepositoryProvider.provideEventRepository().loadEventInfo(1).toBlocking().first();
        // The entertainment calls below work on the current event, so it is set from the event
        // cache that the line before filled.
        AccessManager.getInstance().setCurrentEvent(RepositoryProvider.provideEventRepository().getEvent(1));
        EntertainmentRepository repository = RepositoryProvider.provideEntertainmentRepository();
        repository.load(1).toBlocking().first();
        List<Entertainment> groups = repository.loadCachedList().toBlocking().first();
        assertEquals("Restaurants", groups.get(0).getName());
        // A group's records are read from the cache by the group's id, after load stored them.
        assertEquals(2, repository.loadCachedRecords(groups.get(0).getId()).toBlocking().first().size());
    }
}
