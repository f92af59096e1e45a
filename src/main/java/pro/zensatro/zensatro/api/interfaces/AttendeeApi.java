package pro.zensatro.zensatro.api.interfaces;

import java.util.List;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.users.Attendee;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit interface for the attendees of an event: all of them, or one by "attendeeId".
 */
public interface AttendeeApi {

    /**
     * Without attendeeId the list holds every attendee; with it, the same list type holds just
     * that one.
     */
    @GET("getAttendees")
    Observable<ApiResponse<List<Attendee>>> getAttendees(@QueryMap ApiMap map);
}
