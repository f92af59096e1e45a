package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.sorters.Sorter;

import rx.Observable;

public interface AttendeeRepository {

    /**
     * Fetches the event's attendees into the cache, replacing the cached ones.
     */
    Observable<Void> load(int eventId);

    /**
     * Fetches one attendee of the event into the cache.
     */
    Observable<Void> load(int eventId, int attendeeId);

    /**
     * A synchronous check of the cache.
     */
    boolean hasAttendee(int attendeeId);

    /**
     * The cached attendee, or null.
     */
    Attendee getCachedObjectSync(int attendeeId);

    /**
     * Emits the cached attendee, or null.
     */
    Observable<Attendee> getCachedObject(int attendeeId);

    /**
     * Filter and sorter may be null.
     */
    Observable<List<Attendee>> getCachedList(int eventId, Filter<Attendee> filter, Sorter<Person> sorter);

    /**
     * Favourites are kept on the device for the signed-in user; true when the change is stored.
     */
    boolean addToFavorites(int attendeeId);

    /**
     * The counterpart of addToFavorites, with the same storage and return value.
     */
    boolean removeFromFavorites(int attendeeId);

    /**
     * The attendees of one team within the event; teamId is a team's id as TeamRepository holds
     * it.
     */
    Observable<List<Attendee>> getTeamList(int eventId, int teamId);
}
