/*
 * Retrofit interface with one GET that sends the ApiMap as query parameters and emits a list of
 * Team inside ApiResponse.
 */
package pro.zensatro.zensatro.api.interfaces;

import java.util.List;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.teams.Team;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface TeamsApi {

    @GET("getTeams")
    Observable<ApiResponse<List<Team>>> getTeams(@QueryMap ApiMap map);

}
