package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.Advert;

import rx.Observable;

public interface AdvertRepository {

    /**
     * Fetches the event's adverts into the cache. mode is 1 from the adverts screen and pushes, 0
     * from the polling service; both load the same list.
     */
    Observable<Void> load(int eventId, int mode);

    /**
     * Takes the event id from the caller, unlike the readers that use the current event.
     */
    Observable<List<Advert>> getCachedList(int eventId);

    /**
     * One cached advert by id; read takes the same id.
     */
    Observable<Advert> getCachedObject(int advertId);

    /**
     * Marks the advert read on the server and in the cache.
     */
    Observable<Void> read(int advertId);
}
