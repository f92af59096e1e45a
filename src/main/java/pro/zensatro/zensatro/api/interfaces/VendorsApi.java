package pro.zensatro.zensatro.api.interfaces;

import java.util.List;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.vendors.Invite;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Meetings that vendors invite the signed-in user to.
 */
public interface VendorsApi {

    /**
     * Meetings the signed-in user is invited to. Answering one goes through setMeetingStatus,
     * which replies with no body.
     */
    @GET("getMeetings")
    Observable<ApiResponse<List<Invite>>> getMeetings(@QueryMap ApiMap map);

    /**
     * meetingId, status (Invite.STATE_*) and an optional comment.
     */
    @POST("setMeetingStatus")
    Observable<ApiResponse<Void>> setMeetingStatus(@QueryMap ApiMap map);

}
