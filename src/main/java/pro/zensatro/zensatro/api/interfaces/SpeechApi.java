/*
 * Apart from the attachment download, each call sends its ApiMap as query parameters and returns
 * an Rx Observable of ApiResponse. Writes that need nothing back use ApiResponse<Void>.
 * loadSpeechAttachment alone returns a plain Call marked @Streaming, so the file body is read as
 * it arrives instead of being buffered whole.
 */
package pro.zensatro.zensatro.api.interfaces;

import java.util.List;

import okhttp3.ResponseBody;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.models.responses.FavouriteResponse;
import pro.zensatro.zensatro.models.responses.SpeechRatingResponse;
import pro.zensatro.zensatro.models.responses.SpeechesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit interface for the program: speeches with their halls, places, sections and speakers,
 * questions, favourites (node 20) and ratings.
 */
public interface SpeechApi {

    /**
     * The whole program arrives as one SpeechesResponse rather than as separate lists requested
     * one by one.
     */
    @GET("getSpeeches")
    Observable<ApiResponse<SpeechesResponse>> getSpeeches(@QueryMap ApiMap map);

    @GET("getSpeechQuestions")
    Observable<ApiResponse<List<SpeechQuestion>>> loadQuestions(@QueryMap ApiMap map);

    /**
     * Both the like and the new question reply without data; a fresh question list has to come
     * from loadQuestions.
     */
    @POST("likeSpeechQuestion")
    Observable<ApiResponse<Void>> likeQuestion(@QueryMap ApiMap map);

    @POST("addSpeechQuestion")
    Observable<ApiResponse<Void>> postQuestion(@QueryMap ApiMap map);

    /**
     * addFavourite and removeFavourite reply with nothing; the resulting favourites are read back
     * through getFavourite as a list of FavouriteResponse.
     */
    @POST("addFavourite")
    Observable<ApiResponse<Void>> addFavourite(@QueryMap ApiMap map);

    @POST("removeFavourite")
    Observable<ApiResponse<Void>> removeFavourite(@QueryMap ApiMap map);

    @GET("getFavourite")
    Observable<ApiResponse<List<FavouriteResponse>>> getFavourite(@QueryMap ApiMap map);

    /**
     * rateSpeech returns no data; the rating it affects is fetched separately with
     * getSpeechRating.
     */
    @POST("rateSpeech")
    Observable<ApiResponse<Void>> rateSpeech(@QueryMap ApiMap map);

    @GET("getSpeechRating")
    Observable<ApiResponse<SpeechRatingResponse>> getSpeechRating(@QueryMap ApiMap map);

    /**
     * The attachment's address, absolute or relative to the API.
     */
    @Streaming
    @GET
    Call<ResponseBody> loadSpeechAttachment(@Url String attachment);
}
