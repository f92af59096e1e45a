package pro.zensatro.zensatro.api.interfaces;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.responses.SalesResponse;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * getSales wraps the list in SalesResponse. sendSales replies with no body, so the stored
 * Sale.isSend must be changed by setSend or by a reload.
 */
public interface SaleApi {

    /**
     * The event's sales; each tells whether the signed-in user has already sent it.
     */
    @GET("getSales")
    Observable<ApiResponse<SalesResponse>> getSales(@QueryMap ApiMap map);

    /**
     * ids: the chosen sales' ids, comma-separated. Error 13001 asks for a complete profile first.
     */
    @POST("sendSales")
    Observable<ApiResponse<Void>> sendSales(@QueryMap ApiMap map);

}
