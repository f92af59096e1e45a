/*
 * Checks that server JSON maps onto the model classes through a Gson built like the app's API
 * layer. Fields declared on RealmObject itself are skipped, RealmList<RealmInt> goes through
 * RealmIntTypeAdapter and Date goes through GsonDateDeSerializer. The tests cover event date
 * ranges and hashtags, the mapping of tab ids to drawer items and back to JSON, empty and
 * malformed dates, and ApiResponse.handleError turning an error object into an ApiError on the
 * Observable.
 */
package pro.zensatro.zensatro.models;

import android.app.Application;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.observers.TestSubscriber;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.api.response.ApiError;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.api.serializers.GsonDateDeSerializer;
import pro.zensatro.zensatro.api.serializers.RealmIntTypeAdapter;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.models.content.event.EventOptions;
import pro.zensatro.zensatro.support.realm.RealmInt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Server JSON read with the Gson setup of ApiFactory (not yet in the build). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModelsJsonTest {

    /**
     * One static instance serves every test, because a built Gson keeps no state between calls.
     * The two adapters are registered for the exact RealmList<RealmInt> type and for Date.
     */
    public static final Gson GSON = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // Skips only fields whose declaring class is RealmObject, so fields declared
                    // in model subclasses are still read and written.
                    return f.getDeclaringClass().equals(RealmObject.class);
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .registerTypeAdapter(new TypeToken<RealmList<RealmInt>>() {}.getType(), new RealmIntTypeAdapter())
            .registerTypeAdapter(Date.class, new GsonDateDeSerializer())
            .create();

    /**
     * Builds event 3 with the given start, end and hashtag and fixed options: myEvents 1 and the
     * tab ids 285, 303, 750 and 1.
     */
    private static Event event(String start, String end, String hashtag) {
        return GSON.fromJson("{\"id\":3,\"start\":\"" + start + "\",\"end\":\"" + end + "\",\"hashtag\":\"" + hashtag
                + "\",\"eventOptions\":{\"myEvents\":1,\"tabs\":[285,303,750,1]}}", Event.class);
    }

    @Test
    public void eventDatesHashtagAndTabs() {
        Event event = event("2025-03-05 10:00:00", "2025-03-07 18:30:00", "forum");
        // Start and end on different days give a "from - to" range in dd.MM.yyyy; the same day on
        // the next line collapses to a single date.
        assertEquals("05.03.2025 - 07.03.2025", event.formatDateRange());
        assertEquals("05.03.2025", event("2025-03-05 10:00:00", "2025-03-05 18:00:00", "#forum").formatDateRange());
        // A hashtag without # gets one added, one that already has it is kept as is, and an empty
        // one stays empty.
        assertEquals("#forum", event.getHashtag());
        assertEquals("#forum", event("2025-03-05 10:00:00", "2025-03-05 18:00:00", "#forum").getHashtag());
        assertEquals("", event("2025-03-05 10:00:00", "2025-03-05 18:00:00", "").getHashtag());

        // myEvents 1 in the options reads as the user's own event.
        assertTrue(event.isMyEvent());
        List<Integer> drawerIds = new ArrayList<>();
        for (RealmInt tab : event.getEventOptions().getTabs())
            drawerIds.add(EventOptions.sections.get(tab.getValue()));
        // EventOptions.sections maps each tab id to a drawer item id, and the id 1 maps to 0, so
        // the list keeps the tab order with 0 in the last place.
        assertEquals(Arrays.asList(R.id.id_drawer_item_program, R.id.id_drawer_item_attendees, R.id.id_drawer_item_gallery, 0), drawerIds);
        // Written back through the registered adapter, the RealmInt list comes out as plain ints,
        // the same form it was read from.
        assertEquals("[285,303,750,1]", GSON.toJson(event.getEventOptions().getTabs(), new TypeToken<RealmList<RealmInt>>() {}.getType()));
    }

    @Test
    public void datesEmptyOrMalformed() {
        // An empty date string becomes null rather than an error.
        assertNull(GSON.fromJson("{\"start\":\"\"}", Event.class).getStartDate());
        try {
            // A date not in the yyyy-MM-dd HH:mm:ss form makes the deserializer throw
            // JsonParseException, which the catch below expects; if parsing succeeds, the next
            // line fails the test.
            GSON.fromJson("{\"start\":\"05.03.2025\"}", Event.class);
            throw new AssertionError("a malformed date was accepted");
        } catch (JsonParseException expected) {
        }
    }

    @Test
    public void handleErrorTurnsTheErrorObjectIntoApiError() {
        // The TypeToken keeps the Event type argument, which Gson needs to read the data field as
        // an Event.
        TypeToken<ApiResponse<Event>> type = new TypeToken<ApiResponse<Event>>() {};
        ApiResponse<Event> failed = GSON.fromJson("{\"data\":null,\"error\":{\"code\":5002,\"description\":\"Wrong promo code\"}}", type.getType());
        TestSubscriber<ApiResponse<Event>> subscriber = new TestSubscriber<>();
        // With an error object present, handleError emits an ApiError through onError instead of
        // the response.
        failed.handleError().subscribe(subscriber);
        Throwable error = subscriber.getOnErrorEvents().get(0);
        assertTrue(error instanceof ApiError);
        assertEquals(5002, ((ApiError) error).getCode());
        assertEquals("Wrong promo code", ((ApiError) error).getDescription());

        ApiResponse<Event> ok = GSON.fromJson("{\"data\":{\"id\":3}}", type.getType());
        // Without an error object, the same response instance passes through unchanged as the
        // single item.
        assertSame(ok, ok.handleError().toBlocking().single());
        assertEquals(3, ok.getData().getId());
    }
}
