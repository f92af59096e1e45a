/*
 * Retrofit interface that loads the entertainment list with a GET to getEntertainments. Every
 * ApiMap entry is sent as a query parameter, and the wrapped reply is emitted as an RxJava
 * Observable.
 */
package pro.zensatro.zensatro.api.interfaces;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.responses.EntertainmentsResponse;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface EntertainmentApi {

    /**
     * Возвращает список всех мероприятий
     */
    @GET("getEntertainments")
    Observable<ApiResponse<EntertainmentsResponse>> load(@QueryMap ApiMap map);

}
