package pro.zensatro.zensatro.repository.interfaces;

import pro.zensatro.zensatro.models.content.map.Map;

import rx.Observable;

public interface MapRepository {

    /**
     * Fetches the event's maps with their stands into the cache.
     */
    Observable<Void> load(int eventId);

    Observable<Map> getCachedObject(int mapId);
}
