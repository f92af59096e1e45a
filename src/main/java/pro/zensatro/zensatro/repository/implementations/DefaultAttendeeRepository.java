/*
 * Both load overloads go through fetch, which asks the server for an event's attendees or a single
 * attendee and stamps each with the event id and lower-cased copies of name, company and job title
 * before writing it. Reads open a default Realm, copy rows out, flag each copy from isFavorite
 * while the instance is still open, then close it. Favourite rows are written only locally:
 * setFavorite deletes any matching row and, when adding, inserts a fresh one. Its boolean result
 * tells whether a user was signed in.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.relations.FavoriteAttendee;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.sorters.Sorter;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.Observable;

/**
 * Attendees of an event, fetched from the attendee API and cached in the default Realm. Favourites
 * are FavoriteAttendee rows of the signed-in user, set as flags on the copies read out.
 */
public class DefaultAttendeeRepository implements AttendeeRepository {

    @Override
    public Observable<Void> load(int eventId) {
        return fetch(eventId, 0);
    }

    @Override
    public Observable<Void> load(int eventId, int attendeeId) {
        return fetch(eventId, attendeeId);
    }

    /**
     * attendeeId 0 fetches and replaces all of the event's attendees; another id fetches that one.
     */
    private Observable<Void> fetch(int eventId, int attendeeId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();
        if (attendeeId != 0) {
            apiMap.put("attendeeId", String.valueOf(attendeeId));
        }

        return ApiFactory.getAttendeeApi().getAttendees(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(attendees -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(objectRealm -> {
                        // Only a full load clears the event first; with one id, the other cached
                        // attendees stay and the fetched rows are inserted or updated over them.
                        if (attendeeId == 0) {
                            objectRealm.where(Attendee.class).equalTo(Attendee.FIELD_EVENT_ID, eventId).findAll().deleteAllFromRealm();
                        }
                        for (Attendee attendee : attendees) {
                            attendee.setEventId(eventId);
                            // The lower-cased copies are refreshed on every fetch, so a name such
                            // as "Anna Lee" is also stored as "anna lee".
                            attendee.setNameLowerCase(StringUtils.lowerCase(attendee.getName()));
                            attendee.setCompanyLowerCase(StringUtils.lowerCase(attendee.getCompany()));
                            attendee.setJobTitleLowerCase(StringUtils.lowerCase(attendee.getJobTitle()));
                        }
                        objectRealm.insertOrUpdate(attendees);
                    });
                    realm.close();
                    return Observable.just(null);
                });
    }

    /**
     * Counts rows for the current user and this attendee. With user id 0 it can only match rows
     * stored for user 0, which setFavorite never writes.
     */
    private boolean isFavorite(Realm realm, int attendeeId) {
        return realm.where(FavoriteAttendee.class)
                .equalTo(FavoriteAttendee.FIELD_USER_ID, AccessManager.getInstance().getCurrentUserId())
                .equalTo(FavoriteAttendee.FIELD_ATTENDEE_ID, attendeeId)
                .count() > 0;
    }

    /**
     * Sets the signed-in user's favourite flags on detached attendees.
     */
    private void fillFavorites(Realm realm, List<Attendee> attendees) {
        // One count query runs per attendee, so it must be called before the Realm is closed.
        for (Attendee attendee : attendees) {
            attendee.setFavorite(isFavorite(realm, attendee.getId()));
        }
    }

    @Override
    public boolean hasAttendee(int attendeeId) {
        Realm realm = Realm.getDefaultInstance();
        // The id is matched without an event filter, so a cached attendee of any event counts.
        long count = realm.where(Attendee.class).equalTo(Attendee.FIELD_ID, attendeeId).count();
        realm.close();
        return count > 0;
    }

    @Override
    public Attendee getCachedObjectSync(int attendeeId) {
        Realm realm = Realm.getDefaultInstance();
        Attendee attendee = realm.where(Attendee.class).equalTo(Attendee.FIELD_ID, attendeeId).findFirst();
        Attendee result = null;
        // Null is returned when the attendee is not cached; the favourite flag is read before
        // close because isFavorite needs the open Realm.
        if (attendee != null) {
            result = realm.copyFromRealm(attendee);
            result.setFavorite(isFavorite(realm, attendeeId));
        }
        realm.close();
        return result;
    }

    @Override
    public Observable<Attendee> getCachedObject(int attendeeId) {
        return Observable.fromCallable(() -> getCachedObjectSync(attendeeId));
    }

    @Override
    public Observable<List<Attendee>> getCachedList(int eventId, Filter<Attendee> filter, Sorter<Person> sorter) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<Attendee> query = realm.where(Attendee.class).equalTo(Attendee.FIELD_EVENT_ID, eventId);
            if (filter != null) {
                query = filter.filter(query);
            }
            // The optional filter has narrowed the query by now. Favourites are flagged before
            // close, while sorting runs afterwards in memory on the detached copies, since the
            // Sorter takes a list rather than a query.
            List<Attendee> attendees = realm.copyFromRealm(query.findAll());
            fillFavorites(realm, attendees);
            realm.close();

            if (sorter != null) {
                sorter.sort(attendees);
            }
            return attendees;
        });
    }

    @Override
    public boolean addToFavorites(int attendeeId) {
        return setFavorite(attendeeId, true);
    }

    @Override
    public boolean removeFromFavorites(int attendeeId) {
        return setFavorite(attendeeId, false);
    }

    private boolean setFavorite(int attendeeId, boolean favorite) {
        final int userId = AccessManager.getInstance().getCurrentUserId();
        // With no signed-in user (id 0) the cache is left untouched and false is returned;
        // otherwise the result is always true.
        if (userId == 0) return false;

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(objectRealm -> {
            // Deleting every matching row first leaves at most one row per user and attendee, so
            // adding twice creates no duplicate and removing an absent favourite is harmless.
            objectRealm.where(FavoriteAttendee.class)
                    .equalTo(FavoriteAttendee.FIELD_USER_ID, userId)
                    .equalTo(FavoriteAttendee.FIELD_ATTENDEE_ID, attendeeId)
                    .findAll().deleteAllFromRealm();
            if (favorite) {
                FavoriteAttendee favoriteAttendee = new FavoriteAttendee();
                favoriteAttendee.setId(FavoriteAttendee.getNextKey(objectRealm));
                favoriteAttendee.setUserId(userId);
                favoriteAttendee.setAttendeeId(attendeeId);
                objectRealm.insertOrUpdate(favoriteAttendee);
            }
        });
        realm.close();
        return true;
    }

    @Override
    public Observable<List<Attendee>> getTeamList(int eventId, int teamId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // Members of one team in one event come back sorted by name in the query, then flagged
            // as favourites before close.
            List<Attendee> attendees = realm.copyFromRealm(realm.where(Attendee.class)
                    .equalTo(Attendee.FIELD_EVENT_ID, eventId)
                    .equalTo(Attendee.FIELD_TEAM_ID, teamId)
                    .findAllSorted(Attendee.FIELD_NAME));
            fillFavorites(realm, attendees);
            realm.close();
            return attendees;
        });
    }
}
