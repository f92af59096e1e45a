package pro.zensatro.zensatro.api.interfaces;

import java.util.List;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.Advert;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit interface for the adverts of an event and their read marks.
 */
public interface AdvertApi {

    /**
     * Adverts arrive without eventId; setEventId fills it in before they are stored.
     */
    @GET("getAdverts")
    Observable<ApiResponse<List<Advert>>> getAdverts(@QueryMap ApiMap map);

    /**
     * Replies with no body. The stored Advert's flag has its own setter, setRead.
     */
    @POST("readAdvert")
    Observable<ApiResponse<Void>> readAdvert(@QueryMap ApiMap map);
}
