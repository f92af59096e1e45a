/*
 * Each call sends its ApiMap entries as query parameters, POST calls included, and returns an Rx
 * Observable of the server's ApiResponse wrapper. Only addPhoto also sends a request body, the
 * image.
 */
package pro.zensatro.zensatro.api.interfaces;

import java.util.List;

import okhttp3.RequestBody;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.Banner;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.models.content.photo.Photo;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit interface for events: the organiser's events, one event's info, joining and leaving,
 * banners and the event's photos.
 */
public interface EventApi {

    @GET("getEvents")
    Observable<ApiResponse<List<Event>>> getEvents(@QueryMap ApiMap map);

    /**
     * Returns a single Event for the parameters given, where getEvents returns a list.
     */
    @GET("getEventInfo")
    Observable<ApiResponse<Event>> getEventInfo(@QueryMap ApiMap map);

    /**
     * The reply carries a Boolean, not Void. removeFromSchedule answers in the same shape, so both
     * can be handled alike.
     */
    @POST("addInSchedule")
    Observable<ApiResponse<Boolean>> addInSchedule(@QueryMap ApiMap map);

    @POST("removeFromSchedule")
    Observable<ApiResponse<Boolean>> removeFromSchedule(@QueryMap ApiMap map);

    @GET("getBanners")
    Observable<ApiResponse<List<Banner>>> getBanners(@QueryMap ApiMap map);

    /**
     * "action" is view, click or follow.
     */
    @POST("bannerAction")
    Observable<ApiResponse<Void>> bannerAction(@QueryMap ApiMap map);

    @GET("getPhotos")
    Observable<ApiResponse<List<Photo>>> getPhotos(@QueryMap ApiMap map);

    /**
     * The image goes as a raw RequestBody, so its media type is whatever the caller built into
     * that body; the reply is a Photo.
     */
    @POST("addPhoto")
    Observable<ApiResponse<Photo>> addPhoto(@QueryMap ApiMap map, @Body RequestBody image);

    @POST("removePhoto")
    Observable<ApiResponse<Void>> removePhoto(@QueryMap ApiMap map);

    /**
     * Replies with a Photo rather than nothing, unlike removePhoto, whose ApiResponse carries no
     * data.
     */
    @POST("likePhoto")
    Observable<ApiResponse<Photo>> likePhoto(@QueryMap ApiMap map);
}
