package pro.zensatro.zensatro.api.interfaces;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.responses.AuthResponse;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit interface for the user's session: promo sign-in, staying online, the push token.
 */
public interface UserApi {

    @POST("authByPromo")
    Observable<ApiResponse<AuthResponse>> authByPromo(@QueryMap ApiMap map);

    @POST("keepOnline")
    Observable<ApiResponse<Void>> keepOnline(@QueryMap ApiMap map);

    @POST("updatePushToken")
    Observable<ApiResponse<Void>> updatePushToken(@QueryMap ApiMap map);
}
