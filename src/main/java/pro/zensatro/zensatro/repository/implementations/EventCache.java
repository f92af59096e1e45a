package pro.zensatro.zensatro.repository.implementations;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmObject;

import pro.zensatro.zensatro.managers.AccessManager;

import rx.Observable;

/**
 * What is cached per event (models with a client-set "eventId" field): a load replaces the event's
 * response or list, and the screens read the current event's.
 */
final class EventCache {

    /**
     * Every type passed here needs a field of this name, or Realm rejects the query.
     */
    private static final String FIELD_EVENT_ID = "eventId";

    private EventCache() {
    }

    /**
     * Replaces the event's cached response in one transaction; prepare runs after the old one is
     * deleted and before the new one is saved, to set the client-side event ids.
     */
    static <T extends RealmObject> Observable<Void> replace(Class<T> type, int eventId, T response, Realm.Transaction prepare) {
        final Realm realm = Realm.getDefaultInstance();

        realm.executeTransaction(objectRealm -> {
            // Only rows of this event are deleted; other events' rows stay.
            objectRealm.where(type).equalTo(FIELD_EVENT_ID, eventId).findAll().deleteAllFromRealm();
            prepare.execute(objectRealm);
            objectRealm.insertOrUpdate(response);
        });

        realm.close();
        // The write is done when replace is called, not when the result is subscribed; the single
        // null only signals that it is done.
        return Observable.just(null);
    }

    /**
     * Replaces the event's cached list in one transaction; prepare runs as for {@link #replace}.
     */
    static <T extends RealmObject> Observable<Void> replaceAll(Class<T> type, int eventId, List<T> items, Realm.Transaction prepare) {
        final Realm realm = Realm.getDefaultInstance();

        realm.executeTransaction(objectRealm -> {
            objectRealm.where(type).equalTo(FIELD_EVENT_ID, eventId).findAll().deleteAllFromRealm();
            prepare.execute(objectRealm);
            objectRealm.insertOrUpdate(items);
        });

        realm.close();
        // As in replace, the write is already done when this returns.
        return Observable.just(null);
    }

    /**
     * The current event's cached response, detached from Realm, or null when there is none.
     */
    static <T extends RealmObject> T readCurrent(Class<T> type) {
        Realm realm = Realm.getDefaultInstance();
        // With several rows for the event, the first one found is returned.
        T response = realm.where(type)
                .equalTo(FIELD_EVENT_ID, AccessManager.getInstance().getCurrentEventId())
                .findFirst();
        T detachedResponse = response == null ? null : realm.copyFromRealm(response);
        realm.close();
        return detachedResponse;
    }

    /**
     * The current event's cached list, detached from Realm.
     */
    static <T extends RealmObject> List<T> readCurrentList(Class<T> type) {
        Realm realm = Realm.getDefaultInstance();
        // Empty when the current event has nothing cached; never null.
        List<T> items = realm.copyFromRealm(realm.where(type)
                .equalTo(FIELD_EVENT_ID, AccessManager.getInstance().getCurrentEventId())
                .findAll());
        realm.close();
        return items;
    }
}
