/*
 * Each method opens its own default Realm instance and closes it before returning, so only
 * detached copies leave the repository. load swaps the event's cached adverts for the server's
 * list in one transaction. getCachedList and getCachedObject read that cache. read reports an
 * advert as read to the server and, once it is accepted, marks the cached row.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;
import io.realm.Sort;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.Advert;
import pro.zensatro.zensatro.repository.interfaces.AdvertRepository;

import rx.Observable;

/**
 * Adverts of an event, fetched from the advert API and cached in the default Realm, newest first.
 */
public class DefaultAdvertRepository implements AdvertRepository {

    @Override
    public Observable<Void> load(int eventId, int mode) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();

        return ApiFactory.getAdvertApi().getAdverts(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(adverts -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(objectRealm -> {
                        // The delete and the insert share one transaction, so adverts the server
                        // no longer lists vanish and a reader never sees a half-replaced list.
                        objectRealm.where(Advert.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        for (Advert advert : adverts) {
                            // The event id is stamped before insertOrUpdate because getCachedList
                            // and the next load find these rows by it.
                            advert.setEventId(eventId);
                        }
                        objectRealm.insertOrUpdate(adverts);
                    });
                    // The instance opened above is closed once the write is done; the chain then
                    // emits a single null to signal completion.
                    realm.close();
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<List<Advert>> getCachedList(int eventId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // copyFromRealm detaches the results so they stay usable after close.
            List<Advert> adverts = realm.copyFromRealm(realm.where(Advert.class)
                    .equalTo("eventId", eventId)
                    .findAllSorted("date", Sort.DESCENDING));
            realm.close();
            return adverts;
        });
    }

    @Override
    public Observable<Advert> getCachedObject(int advertId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            Advert advert = realm.copyFromRealm(realm.where(Advert.class).equalTo("id", advertId).findFirst());
            realm.close();
            return advert;
        });
    }

    @Override
    public Observable<Void> read(int advertId) {
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .withEventId()
                .build();
        apiMap.put("advertId", String.valueOf(advertId));

        // handleError runs before the local write, so the read flag is cached only after the
        // server accepts the call.
        return ApiFactory.getAdvertApi().readAdvert(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> {
                    Realm realm = Realm.getDefaultInstance();
                    // The managed row is changed in place inside a transaction, so the flag
                    // persists; an advert that is not cached is skipped without error.
                    Advert advert = realm.where(Advert.class).equalTo("id", advertId).findFirst();
                    if (advert != null) {
                        realm.executeTransaction(objectRealm -> advert.setRead(true));
                    }
                    realm.close();
                    return Observable.just(null);
                });
    }
}
