/*
 * Fetches an event's reference categories, stores them through EventCache.replaceAll with each
 * stamped with the event id, and reads back either all categories of the current event or the
 * records of one category. Records are read through their category, so they are in the cache only
 * once that category has been loaded.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.reference.Record;
import pro.zensatro.zensatro.models.content.reference.Reference;
import pro.zensatro.zensatro.repository.interfaces.ReferenceRepository;

import rx.Observable;

/**
 * Reference categories of an event with their records, cached per event.
 */
public class DefaultReferenceRepository implements ReferenceRepository {

    @Override
    public Observable<Void> load(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();

        return ApiFactory.getReferenceApi().getReferences(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(references -> EventCache.replaceAll(Reference.class, eventId, references, objectRealm -> {
                    // The requested event id overrides whatever the server sent for each category.
                    for (Reference reference : references) {
                        reference.setEventId(eventId);
                    }
                }));
    }

    @Override
    public Observable<List<Reference>> loadCachedList() {
        return Observable.fromCallable(() -> EventCache.readCurrentList(Reference.class));
    }

    @Override
    public Observable<List<Record>> loadCachedRecords(int referenceId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            Reference reference = realm.where(Reference.class).equalTo("id", referenceId).findFirst();
            // An unknown category id emits null, not an empty list; copyFromRealm also detaches
            // the related records so they outlive close.
            List<Record> records = reference == null ? null : realm.copyFromRealm(reference.getRecords());
            realm.close();
            return records;
        });
    }
}
