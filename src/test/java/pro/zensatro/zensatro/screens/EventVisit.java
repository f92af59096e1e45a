/*
 * Opens an event's page for a result the way MainActivity does. It waits until the visit button is
 * shown, clicks it, waits for the page to finish and passes the page's result back to
 * MainActivity. Callers then carry on with the event joined.
 */
package pro.zensatro.zensatro.screens;

import android.content.Intent;

import org.robolectric.Robolectric;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.screens.events.EventActivity;
import pro.zensatro.zensatro.screens.main.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** Visiting an event as the app joins it: from its page, opened by MainActivity, which then gets the page's result. */
public final class EventVisit {
    private EventVisit() {
    }

    public static void visit(MainActivity main, int eventId) {
        EventActivity.startActivityForResult(main, MainActivity.REQUEST_EVENT, eventId);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        EventActivity event = Robolectric.buildActivity(EventActivity.class, intent).setup().get();
        TestServer.waitFor(() -> event.findViewById(R.id.event_visit).isShown());
        event.findViewById(R.id.event_visit).performClick();
        TestServer.waitFor(event::isFinishing);
        shadowOf(main).receiveResult(intent, shadowOf(event).getResultCode(), shadowOf(event).getResultIntent());
    }
}
