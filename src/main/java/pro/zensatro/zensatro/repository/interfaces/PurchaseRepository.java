package pro.zensatro.zensatro.repository.interfaces;

import pro.zensatro.zensatro.models.content.quest.Purchase;
import pro.zensatro.zensatro.models.responses.PurchaseDataResponse;

import rx.Observable;

public interface PurchaseRepository {

    /**
     * Fills what loadFromCache and getCachedPurchase read.
     */
    Observable<Void> load(int eventId);

    /**
     * A detached copy of the current event's data; an empty one before the first load.
     */
    Observable<PurchaseDataResponse> loadFromCache();

    /**
     * One cached purchase by id.
     */
    Observable<Purchase> getCachedPurchase(int purchaseId);

}
