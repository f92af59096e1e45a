/*
 * Requests the maps of one event with language and session, hands the list to
 * EventCache.replaceAll for storing, and reads maps back as detached copies. getCachedObject finds
 * a map by id alone, regardless of event, while getCachedList leaves the choice of event to
 * EventCache.readCurrentList.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.map.Map;
import pro.zensatro.zensatro.repository.interfaces.MapRepository;

import rx.Observable;

/**
 * Maps of an event with their stands, fetched from the map API and cached in the default Realm.
 */
public class DefaultMapRepository implements MapRepository {

    @Override
    public Observable<Void> load(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();

        return ApiFactory.getMapApi().getMaps(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(maps -> EventCache.replaceAll(Map.class, eventId, maps, objectRealm -> {
                    // Every map is stamped with the requested event id, whatever the server sent,
                    // so it belongs to that event in the cache.
                    for (Map map : maps) {
                        map.setEventId(eventId);
                    }
                }));
    }

    @Override
    public Observable<Map> getCachedObject(int mapId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            Map map = realm.where(Map.class).equalTo("id", mapId).findFirst();
            // Copied before close, because managed objects are unusable once their Realm closes;
            // an unknown id emits null.
            Map result = map == null ? null : realm.copyFromRealm(map);
            realm.close();
            return result;
        });
    }

    @Override
    public Observable<List<Map>> getCachedList() {
        return Observable.fromCallable(() -> EventCache.readCurrentList(Map.class));
    }
}
