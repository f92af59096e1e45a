/*
 * Retrofit interface with one call. getPurchases sends the ApiMap as query parameters and emits a
 * PurchaseDataResponse inside ApiResponse.
 */
package pro.zensatro.zensatro.api.interfaces;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.responses.PurchaseDataResponse;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface PurchaseApi {

    @GET("getPurchases")
    Observable<ApiResponse<PurchaseDataResponse>> getPurchases(@QueryMap ApiMap map);

}
