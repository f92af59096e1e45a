package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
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
                .flatMap(references -> {
                    final Realm realm = Realm.getDefaultInstance();

                    realm.executeTransaction(objectRealm -> {
                        objectRealm.where(Reference.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        for (Reference reference : references) {
                            reference.setEventId(eventId);
                        }
                        objectRealm.insertOrUpdate(references);
                    });

                    realm.close();
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<List<Reference>> loadCachedList() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            List<Reference> items = realm.copyFromRealm(realm.where(Reference.class)
                    .equalTo("eventId", AccessManager.getInstance().getCurrentEventId())
                    .findAll());
            realm.close();
            return items;
        });
    }

    @Override
    public Observable<List<Record>> loadCachedRecords(int referenceId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            Reference reference = realm.where(Reference.class).equalTo("id", referenceId).findFirst();
            List<Record> records = reference == null ? null : realm.copyFromRealm(reference.getRecords());
            realm.close();
            return records;
        });
    }
}
