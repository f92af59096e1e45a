/*
 * load fetches the event's entertainment groups and passes them to EventCache.replaceAll with a
 * callback that stamps the event id on each group. loadCachedList reads the current event's groups
 * through EventCache.readCurrentList. loadCachedRecords copies one group's records out of the
 * default Realm by the group's id, whatever its event.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.entertainment.Entertainment;
import pro.zensatro.zensatro.models.content.entertainment.EntertainmentRecord;
import pro.zensatro.zensatro.repository.interfaces.EntertainmentRepository;

import rx.Observable;

/**
 * Entertainment groups of an event with their records, cached per event.
 */
public class DefaultEntertainmentRepository implements EntertainmentRepository {

    @Override
    public Observable<Void> load(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();

        return ApiFactory.getEntertainmentApi().load(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .map(response -> response.getEntertainments())
                .flatMap(entertainments -> EventCache.replaceAll(Entertainment.class, eventId, entertainments, objectRealm -> {
                    // The stamp is applied inside the callback to the same group objects handed to
                    // replaceAll.
                    for (Entertainment entertainment : entertainments) {
                        entertainment.setEventId(eventId);
                    }
                }));
    }

    @Override
    public Observable<List<Entertainment>> loadCachedList() {
        return Observable.fromCallable(() -> EventCache.readCurrentList(Entertainment.class));
    }

    /**
     * Emits null when the group is not cached, which makes the screen close.
     */
    @Override
    public Observable<List<EntertainmentRecord>> loadCachedRecords(int groupId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            Entertainment entertainment = realm.where(Entertainment.class).equalTo(Entertainment.FIELD_ID, groupId).findFirst();
            // The records are copied from the managed group before close, so the list stays
            // readable afterwards; a missing group gives null, never an empty list.
            List<EntertainmentRecord> records = entertainment == null ? null : realm.copyFromRealm(entertainment.getRecords());
            realm.close();
            return records;
        });
    }
}
