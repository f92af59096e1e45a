package pro.zensatro.zensatro.api.interfaces;

import java.util.List;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.map.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit interface for the maps of an event with their stands.
 */
public interface MapApi {

    /**
     * The app's own Map model, not java.util.Map; each one comes with its stands.
     */
    @GET("getMaps")
    Observable<ApiResponse<List<Map>>> getMaps(@QueryMap ApiMap map);
}
