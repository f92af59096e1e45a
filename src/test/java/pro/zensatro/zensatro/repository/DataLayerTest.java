/*
 * Covers events, the program, speech questions and attendee favourites through the repositories,
 * each test starting from the same server data. setUp resets TestServer and initialises Hawk and
 * Realm on the plain Application. It then signs user 1 in by promo code and makes event 1 current.
 * get takes the first item of a blocking Observable. error subscribes and returns the first
 * onError event as an ApiError. names reads the names of Event, Speech or Person items in list
 * order.
 */
package pro.zensatro.zensatro.repository;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

import io.realm.Realm;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.api.response.ApiError;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.repository.interfaces.EventRepository;
import pro.zensatro.zensatro.repository.interfaces.SpeechRepository;
import pro.zensatro.zensatro.support.filters.attendee.AttendeeFavoriteFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechParentFilter;
import pro.zensatro.zensatro.support.sorters.user.PersonNameSorter;

import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The repositories as the screens call them, against the server replacement with the sample data;
 * Anna (user 1) signs in with her promo code for Spring Forum (event 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataLayerTest {

    /**
     * Both repositories are obtained when the test instance is built; JUnit builds a new instance
     * for every test, before setUp runs.
     */
    private final EventRepository events = RepositoryProvider.provideEventRepository();
    private final SpeechRepository speeches = RepositoryProvider.provideSpeechRepository();

    @Before
    public void setUp() throws Exception {
        TestServer.start(new String(Files.readAllBytes(Paths.get("stubs/server/sample-data.json")), StandardCharsets.UTF_8));
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        Realm.init(RuntimeEnvironment.getApplication());
        // The promo code is lower case here and upper case in DataLayerIITest, and both sign user
        // 1 in for event 1.
        RepositoryProvider.provideUserRepository().authByPromo("anna-spring", 1, "device").toBlocking().first();
        events.loadEventInfo(1).toBlocking().first();
        AccessManager.getInstance().setCurrentEvent(events.getEvent(1));
    }

    private static <T> T get(Observable<T> call) {
        return call.toBlocking().first();
    }

    private static ApiError error(Observable<?> call) {
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        call.subscribe(subscriber);
        // If the call emitted no error, get(0) throws IndexOutOfBoundsException; an error that is
        // not an ApiError fails the cast. Either way the test fails.
        return (ApiError) subscriber.getOnErrorEvents().get(0);
    }

    private static List<String> names(List<? extends Object> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            // Any item that is neither an Event nor a Speech is cast to Person, so other types
            // fail with ClassCastException.
            names.add(item instanceof Event ? ((Event) item).getName() : item instanceof Speech ? ((Speech) item).getName() : ((Person) item).getName());
        }
        return names;
    }

    @Test
    public void eventsLoadCacheAndJoinWithPromoCode() {
        // The promo sign-in in setUp made user 1 the current user.
        assertEquals(1, AccessManager.getInstance().getCurrentUserId());
        get(events.load());
        // With a null filter, the cached list holds the three sample events in this order.
        assertEquals(Arrays.asList("Winter Meetup", "Spring Forum", "Partners Day"), names(get(events.getCachedList(null))));
        List<String> cities = get(events.getCities());
        // The order of cities is not relied on; sorting makes the comparison stable.
        Collections.sort(cities);
        assertEquals(Arrays.asList("Moscow", "Tyumen"), cities);
        assertTrue(AccessManager.getInstance().isEventSignedIn());
        // Signing in by promo code also joined event 1, so the current event counts as the user's
        // own.
        assertTrue("signing in with the promo code joined the event", events.getCurrentEvent().isMyEvent());

        // A wrong promo code is refused with 5002 and leaves event 2 not joined.
        assertEquals(5002, error(events.addInSchedule(2, "WRONG")).getCode());
        assertFalse(events.getEvent(2).isMyEvent());
        assertTrue(get(events.addInSchedule(2, "PARTNER2030")));
        get(events.load());
        assertTrue(events.getEvent(2).isMyEvent());
        // Removal shows in the cache at once, without a reload.
        assertTrue(get(events.removeFromSchedule(2)));
        assertFalse(events.getEvent(2).isMyEvent());
    }

    @Test
    public void programLoadsWithSpeakersParallelSpeechesAndFavourites() {
        get(speeches.load(1));
        // With SpeechParentFilter the program has six speeches, and the fourth one is a block
        // holding two child speeches.
        List<Speech> program = get(speeches.getCachedList(new SpeechParentFilter()));
        assertEquals(6, program.size());
        Speech pitches = program.get(3);
        assertEquals("Startup pitches", pitches.getName());
        assertEquals(Arrays.asList("Ivan Sokolov"), names(pitches.getModerators()));
        assertEquals("the children's speakers", Arrays.asList("Ivan Sokolov", "Maria Orlova"), names(pitches.getSpeakers()));
        assertEquals(2, pitches.getChildSpeeches().size());
        assertEquals("EC, Pavilion", pitches.getHallName());
        // getParallelSpeeches returns speech 2 with its parallel speeches, and exactly one is
        // listed.
        assertEquals(Arrays.asList("Mobile banking"), names(get(speeches.getParallelSpeeches(2)).getParallelSpeeches()));

        // The favourite for event 1 shows in getFavoriteIds and on the cached speech only after
        // loadFavourites refreshes from the server.
        assertTrue(get(speeches.addToFavorites(2, 1)));
        get(speeches.loadFavourites(1, true));
        assertEquals(Arrays.asList(2), Arrays.asList(speeches.getFavoriteIds()));
        assertTrue(get(speeches.getCachedObject(2)).isFavorite());
        assertTrue(get(speeches.removeFromFavourites(2, 1)));
        get(speeches.loadFavourites(1, true));
        // After removal and refresh, the favourite ids are an empty array rather than null.
        assertEquals(0, speeches.getFavoriteIds().length);
    }

    @Test
    public void speechQuestionsArePostedAndLiked() {
        get(speeches.postQuestion(1, "Is there a recording?", 0));
        get(speeches.loadQuestions(1));
        // The new question is third in the cached list for speech 1, after the two questions from
        // the sample data.
        SpeechQuestion question = get(speeches.getCachedQuestions(1)).get(2);
        assertEquals("Is there a recording?", question.getContent());
        // getAuthor returns the author's name as a string.
        assertEquals("Anna Petrova", question.getAuthor());

        get(speeches.likeQuestion(1, 1));
        get(speeches.loadQuestions(1));
        // likeQuestion(1, 1) likes the first question, whose count goes from 1 to 2;
        // likeQuestion(1, 0) below takes it back to 1.
        SpeechQuestion liked = get(speeches.getCachedQuestions(1)).get(0);
        assertTrue(liked.isLiked());
        assertEquals(2, liked.getLikes());
        get(speeches.likeQuestion(1, 0));
        get(speeches.loadQuestions(1));
        assertEquals(1, get(speeches.getCachedQuestions(1)).get(0).getLikes());
    }

    @Test
    public void attendeeFavouritesAreKeptForTheUser() {
        AttendeeRepository attendees = RepositoryProvider.provideAttendeeRepository();
        get(attendees.load(1));
        AttendeeFavoriteFilter favorites = new AttendeeFavoriteFilter();
        favorites.update(true);

        // addToFavorites returns its result at once as a boolean, not as an Observable.
        assertTrue(attendees.addToFavorites(3));
        assertTrue(attendees.addToFavorites(2));
        // PersonNameSorter orders by name, so user 2 comes before user 3 even though user 3 was
        // added first.
        List<Attendee> list = get(attendees.getCachedList(1, favorites, new PersonNameSorter(RuntimeEnvironment.getApplication())));
        assertEquals(Arrays.asList("Boris Ivanov", "Clara Smirnova"), names(list));
        assertTrue(list.get(0).isFavorite());
        assertTrue(attendees.removeFromFavorites(2));
        // With a null sorter, the single remaining favourite is still returned.
        assertEquals(Arrays.asList("Clara Smirnova"), names(get(attendees.getCachedList(1, favorites, null))));
        // getCachedObjectSync reads the attendee from the cache without an Observable, which shows
        // the removal was stored locally.
        assertFalse(attendees.getCachedObjectSync(2).isFavorite());
    }
}
