/*
 * RxJava contract for entertainment data: load(eventId) emits no data, only completion or error,
 * while the cached methods return the full list or one group's records.
 */
package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.entertainment.Entertainment;
import pro.zensatro.zensatro.models.content.entertainment.EntertainmentRecord;

import rx.Observable;

public interface EntertainmentRepository {

    Observable<Void> load(int eventId);

    Observable<List<Entertainment>> loadCachedList();

    Observable<List<EntertainmentRecord>> loadCachedRecords(int groupId);

}
