package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.Partner;
import pro.zensatro.zensatro.support.filters.base.Filter;

import rx.Observable;

/**
 * Partners and their groups share one type and one id space.
 */
public interface PartnerRepository {

    /**
     * Fetches the event's partners and their groups into the cache.
     */
    Observable<Void> load(int eventId);

    /**
     * The current event's partners and groups in the server's order, with favourite flags.
     */
    Observable<List<Partner>> getCachedList(Filter<Partner> filter);

    /**
     * The cached partner or group, or null.
     */
    Partner getCachedObjectSync(int partnerId);

    /**
     * Favourites are kept on the device for the signed-in user; true when the change is stored.
     */
    boolean addToFavorites(int partnerId);

    /**
     * The counterpart of addToFavorites, with the same storage and return value.
     */
    boolean removeFromFavorites(int partnerId);
}
