/*
 * Loads an event's reference categories into the cache, then reads back the cached categories and
 * the records of one category.
 */
package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.reference.Record;
import pro.zensatro.zensatro.models.content.reference.Reference;

import rx.Observable;

public interface ReferenceRepository {

    Observable<Void> load(int eventId);

    Observable<List<Reference>> loadCachedList();

    /**
     * Emits null when the category is not cached.
     */
    Observable<List<Record>> loadCachedRecords(int referenceId);

}
