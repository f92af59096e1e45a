/*
 * Fetches an event's purchase data as a single response object, stores it through
 * EventCache.replace, and reads back either the current event's response or one Purchase by id.
 * loadFromCache never emits null: with nothing cached it emits a new, empty PurchaseDataResponse.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.quest.Purchase;
import pro.zensatro.zensatro.models.responses.PurchaseDataResponse;
import pro.zensatro.zensatro.repository.interfaces.PurchaseRepository;

import rx.Observable;

public class DefaultPurchaseRepository implements PurchaseRepository {

    @Override
    public Observable<Void> load(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();

        // The requested event id is set on the response in the callback, tying the stored object
        // to the event it was fetched for.
        return ApiFactory.getPurchaseApi().getPurchases(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(response -> EventCache.replace(PurchaseDataResponse.class, eventId, response, objectRealm -> response.setEventId(eventId)));
    }

    @Override
    public Observable<PurchaseDataResponse> loadFromCache() {
        return Observable.fromCallable(() -> {
            PurchaseDataResponse response = EventCache.readCurrent(PurchaseDataResponse.class);
            return response == null ? new PurchaseDataResponse() : response;
        });
    }

    @Override
    public Observable<Purchase> getCachedPurchase(int purchaseId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            Purchase purchase = realm.where(Purchase.class).equalTo("id", purchaseId).findFirst();
            // Detached before close, since managed objects die with their Realm; an unknown id
            // emits null.
            Purchase detachedPurchase = purchase == null ? null : realm.copyFromRealm(purchase);
            realm.close();
            return detachedPurchase;
        });
    }
}
