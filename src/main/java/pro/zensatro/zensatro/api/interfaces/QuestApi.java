package pro.zensatro.zensatro.api.interfaces;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.responses.QuestDataResponse;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface QuestApi {

    /**
     * The whole quest arrives as one QuestDataResponse. answerQuest replies with no body, so the
     * earned points are not in its reply.
     */
    @GET("getQuest")
    Observable<ApiResponse<QuestDataResponse>> getQuest(@QueryMap ApiMap map);

    /**
     * questionId and the user's answer; a right one earns the question's points.
     */
    @POST("answerQuest")
    Observable<ApiResponse<Void>> answerQuest(@QueryMap ApiMap map);

}
