/*
 * Keeps each event's vendor meeting invites in Realm and serves them to the screens. load fetches
 * one event's invites, deletes that event's cached rows and saves the new ones stamped with the
 * event id. setState sends an answer and then runs load for the current event. The readers open a
 * Realm per call, take detached copies or counts, and close it. The list and both counts filter by
 * the event id that AccessManager reports at the time of the call.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.vendors.Invite;
import pro.zensatro.zensatro.models.content.vendors.InviteHeader;
import pro.zensatro.zensatro.models.content.vendors.InviteItem;
import pro.zensatro.zensatro.repository.interfaces.VendorRepository;
import pro.zensatro.zensatro.support.filters.base.Filter;

import rx.Observable;

/**
 * Vendor meeting invites of the signed-in user, cached per event.
 */
public class DefaultVendorRepository implements VendorRepository {

    @Override
    public Observable<Void> load(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();

        // The cache write below runs only for what handleError lets through to getData.
        return ApiFactory.getVendorsApi().getMeetings(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(invites -> {
                    final Realm realm = Realm.getDefaultInstance();

                    realm.executeTransaction(objectRealm -> {
                        // Deleting first drops invites the server no longer returns, while rows of
                        // other events stay untouched.
                        objectRealm.where(Invite.class).equalTo(Invite.FIELD_EVENT_ID, eventId).findAll().deleteAllFromRealm();
                        for (Invite invite : invites) {
                            // Each invite gets the event id before saving, because
                            // currentEventQuery and the delete above find rows only by this field.
                            invite.setEventId(eventId);
                        }
                        objectRealm.insertOrUpdate(invites);
                    });

                    realm.close();
                    // The Void stream emits one null to mark the load as finished.
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<Invite> getCachedObject(int inviteId) {
        // fromCallable waits for subscription, so the Realm read runs on the subscriber's
        // scheduler.
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            Invite invite = realm.where(Invite.class).equalTo(Invite.FIELD_ID, inviteId).findFirst();
            // copyFromRealm detaches the invite so it stays readable after close. An unknown id
            // emits null, and the lookup ignores the event.
            Invite detachedInvite = invite == null ? null : realm.copyFromRealm(invite);
            realm.close();
            return detachedInvite;
        });
    }

    /**
     * Sends the answer, then reloads the current event's invites, so the cache keeps the state the
     * server now holds.
     */
    @Override
    public Observable<Void> setState(int state, int inviteId, String reason) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .build();
        // The server takes the ids as strings.
        apiMap.put("meetingId", String.valueOf(inviteId));
        apiMap.put("status", String.valueOf(state));
        // A null reason leaves the comment key out of the request.
        if (reason != null) {
            apiMap.put("comment", reason);
        }

        return ApiFactory.getVendorsApi().setMeetingStatus(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> load(AccessManager.getInstance().getCurrentEventId()));
    }

    /**
     * The current event's invites by time, a date header before the first invite of each day. The
     * first invite still to come is marked current.
     */
    @Override
    public Observable<List<? extends InviteItem>> loadFromCache(Filter<Invite> filter) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // Copies are needed because the loop sets the current flag on the invites and uses
            // them after close. The filter narrows the current event's query, and rows are sorted
            // by ascending time.
            List<Invite> invites = realm.copyFromRealm(filter.filter(currentEventQuery(realm)).findAllSorted(Invite.FIELD_TIME));
            realm.close();

            // Days are compared as yyyyMMdd strings in the device time zone. For example, invites
            // at 1 Mar 10:00, 1 Mar 15:00 and 2 Mar 09:00 give: header, invite, invite, header,
            // invite.
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            Date now = new Date();
            boolean currentFound = false;
            String day = null;
            List<InviteItem> items = new ArrayList<>();
            for (Invite invite : invites) {
                String inviteDay = dayFormat.format(invite.getTime());
                if (!inviteDay.equals(day)) {
                    day = inviteDay;
                    items.add(new InviteHeader(invite.getTime()));
                }
                // Only the first invite strictly later than now is marked. When all invites are
                // past, none is marked.
                if (!currentFound && invite.getTime().after(now)) {
                    currentFound = true;
                    invite.setCurrent(true);
                }
                items.add(invite);
            }
            return items;
        });
    }

    @Override
    public int getAllCount() {
        Realm realm = Realm.getDefaultInstance();
        // Realm's count is a long, narrowed to int.
        int count = (int) currentEventQuery(realm).count();
        realm.close();
        return count;
    }

    /**
     * Counts the invites tab: every invite not accepted, as VendorAcceptedFilter splits them.
     */
    @Override
    public int getInvitesCount() {
        Realm realm = Realm.getDefaultInstance();
        int count = (int) currentEventQuery(realm).notEqualTo(Invite.FIELD_STATE, Invite.STATE_ACCEPTED).count();
        realm.close();
        return count;
    }

    private RealmQuery<Invite> currentEventQuery(Realm realm) {
        // The current event id is read on each call, so a switch of event changes what every
        // reader sees.
        return realm.where(Invite.class).equalTo(Invite.FIELD_EVENT_ID, AccessManager.getInstance().getCurrentEventId());
    }
}
