/*
 * Stores speech and attendee rows in a Realm opened on Robolectric's application, then checks
 * which ids each query returns once a CompositeFilter has been applied to it. The filters are kept
 * in locals and updated in place between assertions, so each assertion sees every update made
 * before it. The setUp order matters: Realm and Hawk are initialised before the default Realm is
 * opened and before the user id is stored.
 */
package pro.zensatro.zensatro.support;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pro.zensatro.zensatro.models.content.relations.FavoriteAttendee;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.support.filters.attendee.AttendeeExceptMineFilter;
import pro.zensatro.zensatro.support.filters.attendee.AttendeeFavoriteFilter;
import pro.zensatro.zensatro.support.filters.attendee.AttendeeSearchFilter;
import pro.zensatro.zensatro.support.filters.specific.CompositeFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechDateFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechFavoriteFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechParentFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pro.zensatro.zensatro.models.ModelsJsonTest.GSON;

/** The screens' filters over rows stored in the Realm replacement, the signed-in user being 7. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FiltersTest {

    /**
     * A fresh instance is opened in setUp and closed in tearDown for each test.
     */
    private Realm realm;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        // User 7 acts as the signed-in user. The attendee test expects attendee 7 to be skipped,
        // and only favourites whose userId is 7 to count.
        Hawk.put("current_user_id", 7);
        realm = Realm.getDefaultInstance();
    }

    @After
    public void tearDown() {
        realm.close();
    }

    /**
     * Writes all rows in one write transaction, because Realm accepts writes only inside a
     * transaction.
     */
    private void store(RealmObject... rows) {
        realm.executeTransaction(r -> r.insertOrUpdate(Arrays.asList(rows)));
    }

    /**
     * Returns the ids in the order the query gave them. Any row that is not a Speech is cast to
     * Attendee, so only these two types can be passed.
     */
    private static List<Integer> ids(List<? extends RealmObject> rows) {
        List<Integer> ids = new ArrayList<>();
        for (RealmObject row : rows)
            ids.add(row instanceof Speech ? ((Speech) row).getId() : ((Attendee) row).getId());
        return ids;
    }

    private static Speech speech(int id, String start, int parentId) {
        // Builds the speech through the shared GSON so that start goes through the same JSON
        // mapping as parsed data. For example, speech(2, "2025-03-05 09:30:00", 1) parses
        // {"id":2,"start":"2025-03-05 09:30:00","parentSpeechId":1}.
        return GSON.fromJson("{\"id\":" + id + ",\"start\":\"" + start + "\",\"parentSpeechId\":" + parentId + "}", Speech.class);
    }

    private static Attendee attendee(int id, String name, String company) {
        Attendee attendee = new Attendee();
        attendee.setId(id);
        // Only the lower-cased copies are set, and those are what the search assertions match. For
        // example, "ACME Corp" is stored as "acme corp".
        attendee.setNameLowerCase(name.toLowerCase());
        attendee.setCompanyLowerCase(company.toLowerCase());
        return attendee;
    }

    private static FavoriteAttendee favorite(int id, int userId, int attendeeId) {
        FavoriteAttendee favorite = new FavoriteAttendee();
        favorite.setId(id);
        favorite.setUserId(userId);
        favorite.setAttendeeId(attendeeId);
        return favorite;
    }

    @Test
    public void programFiltersByDayParentAndFavourites() {
        // Speech 2 is the child of speech 1, and the others have parent 0. Speech 4, at 23:59,
        // tests the last minute of 5 March.
        store(speech(1, "2025-03-05 09:00:00", 0), speech(2, "2025-03-05 09:30:00", 1),
                speech(3, "2025-03-06 10:00:00", 0), speech(4, "2025-03-05 23:59:00", 0));
        SpeechDateFilter dateFilter = new SpeechDateFilter();
        SpeechFavoriteFilter favoriteFilter = new SpeechFavoriteFilter();
        CompositeFilter<Speech> filter = new CompositeFilter<>(favoriteFilter, dateFilter, new SpeechParentFilter());

        // No date or favourite has been set yet, so only the parent filter acts. It drops child
        // speech 2 and leaves 1, 3 and 4.
        assertEquals(Arrays.asList(1, 3, 4), ids(filter.filter(realm.where(Speech.class)).findAll()));
        // GregorianCalendar months start at zero, so (2025, 2, 5, 15, 0) is 5 March at 15:00.
        // Speech 1 at 09:00 still passes, so the filter is expected to match the whole day rather
        // than start from the given time.
        dateFilter.update(new GregorianCalendar(2025, 2, 5, 15, 0).getTime());
        assertEquals(Arrays.asList(1, 4), ids(filter.filter(realm.where(Speech.class)).findAll()));
        assertTrue(filter.isEmpty(SpeechFavoriteFilter.class));

        // Favourites {4, 3} combine with the 5 March day filter. Speech 3 is on the 6th, so only 4
        // is left.
        favoriteFilter.update(new Integer[]{4, 3});
        assertEquals(Arrays.asList(4), ids(filter.filter(realm.where(Speech.class)).findAll()));
        assertFalse(filter.isEmpty(SpeechFavoriteFilter.class));
        // This is true even though the favourite filter is set, because any filter whose class is
        // listed is not checked.
        assertTrue(filter.isEmptyExcept(SpeechFavoriteFilter.class, SpeechDateFilter.class, SpeechParentFilter.class));
        favoriteFilter.update(new Integer[0]);
        // An empty favourites array matches nothing, giving a count of 0. This differs from the
        // unset filter at the start, which let every speech through.
        assertEquals(0, filter.filter(realm.where(Speech.class)).count());
    }

    @Test
    public void attendeeFiltersSearchFavouritesAndSkipMe() {
        store(attendee(7, "Me", "Acme"), attendee(8, "Anna Smith", "ACME Corp"), attendee(9, "Boris", "Zeta"));
        // Favourite 1 is user 7 marking attendee 9. Favourite 2 belongs to user 5, so it is
        // expected not to count.
        store(favorite(1, 7, 9), favorite(2, 5, 8));
        AttendeeSearchFilter search = new AttendeeSearchFilter();
        AttendeeFavoriteFilter favorites = new AttendeeFavoriteFilter();
        CompositeFilter<Attendee> filter = new CompositeFilter<>(search, new AttendeeExceptMineFilter(true), favorites);

        // With no search and no favourites set, only attendee 7, the signed-in user, is dropped.
        assertEquals(Arrays.asList(8, 9), ids(filter.filter(realm.where(Attendee.class)).findAll()));
        search.update(" AcM");
        // Both "me"/"acme" and "anna smith"/"acme corp" contain "acm", but 7 is excluded as the
        // user. The expected [8] means the leading space and mixed case in " AcM" are expected not
        // to stop the match.
        assertEquals(Arrays.asList(8), ids(filter.filter(realm.where(Attendee.class)).findAll()));
        // The search filter is set and is not among the excepted classes, so the composite is not
        // empty.
        assertFalse(filter.isEmptyExcept(AttendeeFavoriteFilter.class, AttendeeExceptMineFilter.class));
        search.clear();
        favorites.update(true);
        // Only attendee 9 is returned. Attendee 8 was favourited by user 5, not by user 7.
        assertEquals(Arrays.asList(9), ids(filter.filter(realm.where(Attendee.class)).findAll()));
    }
}
