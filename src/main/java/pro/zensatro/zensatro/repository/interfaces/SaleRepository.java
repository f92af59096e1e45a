package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.Sale;
import pro.zensatro.zensatro.models.responses.SalesResponse;

import rx.Observable;

public interface SaleRepository {

    /**
     * Fetches the event's sales; getCachedResponse reads only the current event's.
     */
    Observable<Void> load(int eventId);

    /**
     * A detached copy of the current event's sales (the screen marks them checked), or null.
     */
    Observable<SalesResponse> getCachedResponse();

    /**
     * Sends the given sales to the server.
     */
    Observable<Void> sendSales(List<Sale> sales);

    /**
     * Marks the sales sent, both the given objects and their cached rows.
     */
    void checkSend(List<Sale> sales);

}
