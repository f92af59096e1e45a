/*
 * Caches an event's sales response and reports sales to the server in two separate steps.
 * sendSales only posts the sale ids and leaves the cache as it is; checkSend marks the sales as
 * sent locally, on both the passed objects and the cached rows, without any request.
 * getCachedResponse emits null when nothing is cached.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.Sale;
import pro.zensatro.zensatro.models.responses.SalesResponse;
import pro.zensatro.zensatro.repository.interfaces.SaleRepository;

import rx.Observable;

public class DefaultSaleRepository implements SaleRepository {

    @Override
    public Observable<Void> load(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();

        return ApiFactory.getSaleApi().getSales(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(response -> EventCache.replace(SalesResponse.class, eventId, response, objectRealm -> response.setEventId(eventId)));
    }

    @Override
    public Observable<SalesResponse> getCachedResponse() {
        return Observable.fromCallable(() -> EventCache.readCurrent(SalesResponse.class));
    }

    @Override
    public Observable<Void> sendSales(List<Sale> sales) {
        StringBuilder ids = new StringBuilder();
        for (Sale sale : sales) {
            // Joins the ids with commas and no spaces, e.g. ids 4, 9 and 12 give 4,9,12; the
            // separator is added only once something has been appended.
            ids.append(ids.length() > 0 ? "," : "").append(sale.getId());
        }
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .build();
        apiMap.put("ids", ids.toString());

        // The reply's data is dropped; a single null marks completion.
        return ApiFactory.getSaleApi().sendSales(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> Observable.just(null));
    }

    @Override
    public void checkSend(List<Sale> sales) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(objectRealm -> {
            for (Sale sale : sales) {
                // Sales missing from the cache are still marked on the passed objects, so the
                // caller's list reflects the change either way.
                sale.setSend(true);
                Sale cachedSale = objectRealm.where(Sale.class).equalTo("id", sale.getId()).findFirst();
                if (cachedSale != null) {
                    cachedSale.setSend(true);
                }
            }
        });
        realm.close();
    }
}
