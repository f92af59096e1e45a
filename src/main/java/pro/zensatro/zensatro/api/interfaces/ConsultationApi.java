/*
 * Retrofit interface for an event's consultations. getConsultations fetches them as one
 * ConsultationsResponse, and likeQuestion sets or withdraws the user's like. Both calls send their
 * ApiMap entries as query parameters.
 */
package pro.zensatro.zensatro.api.interfaces;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.consultations.ConsultationsResponse;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ConsultationApi {

    @GET("getConsultations")
    Observable<ApiResponse<ConsultationsResponse>> getConsultations(@QueryMap ApiMap map);

    /**
     * questionId, like (1 likes it, 0 takes the like back).
     */
    @POST("likeConsultationQuestion")
    Observable<ApiResponse<Void>> likeQuestion(@QueryMap ApiMap map);

}
