/*
 * Retrofit interface that posts a support request to addSupportRequest, either with query
 * parameters alone or with a RequestBody added as the body. The Void payload leaves callers only
 * success or an error to check in the ApiResponse.
 */
package pro.zensatro.zensatro.api.interfaces;

import okhttp3.RequestBody;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SupportApi {

    /**
     * Добавление заявки в техподдержку
     */
    @POST("addSupportRequest")
    Observable<ApiResponse<Void>> addSupportRequest(@QueryMap ApiMap map);

    /**
     * Добавление заявки в техподдержку
     */
    @POST("addSupportRequest")
    Observable<ApiResponse<Void>> addSupportRequest(@QueryMap ApiMap map, @Body RequestBody file);

}
