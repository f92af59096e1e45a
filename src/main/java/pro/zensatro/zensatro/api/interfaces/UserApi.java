/*
 * Every call passes its ApiMap as query parameters, POST calls included. Only uploadAvatar also
 * sends a body, the file as a raw RequestBody.
 */
package pro.zensatro.zensatro.api.interfaces;

import okhttp3.RequestBody;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.models.responses.AuthResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit interface for the user: sign-in (e-mail or promo code), registration, password, profile,
 * staying online, the push token.
 */
public interface UserApi {

    /**
     * authByPromo, auth and register all reply with an AuthResponse, so the three ways in share
     * one result type.
     */
    @POST("authByPromo")
    Observable<ApiResponse<AuthResponse>> authByPromo(@QueryMap ApiMap map);

    /**
     * keepOnline replies with no data, so the request only signals presence and returns nothing to
     * update locally.
     */
    @POST("keepOnline")
    Observable<ApiResponse<Void>> keepOnline(@QueryMap ApiMap map);

    @POST("updatePushToken")
    Observable<ApiResponse<Void>> updatePushToken(@QueryMap ApiMap map);

    @POST("auth")
    Observable<ApiResponse<AuthResponse>> auth(@QueryMap ApiMap map);

    /**
     * register answers like auth, with an AuthResponse rather than a bare success flag.
     */
    @POST("register")
    Observable<ApiResponse<AuthResponse>> register(@QueryMap ApiMap map);

    @POST("resetPassword")
    Observable<ApiResponse<Void>> resetPassword(@QueryMap ApiMap map);

    /**
     * getProfile, saveProfile, uploadAvatar, changePassword and addSocialNetwork each reply with a
     * User, which the caller can use in place of its copy.
     */
    @GET("getProfile")
    Observable<ApiResponse<User>> getProfile(@QueryMap ApiMap map);

    /**
     * The changed fields go as parameters named by AdditionalField.getName().
     */
    @POST("saveProfile")
    Observable<ApiResponse<User>> saveProfile(@QueryMap ApiMap map);

    @POST("uploadAvatar")
    Observable<ApiResponse<User>> uploadAvatar(@QueryMap ApiMap map, @Body RequestBody file);

    @POST("changePassword")
    Observable<ApiResponse<User>> changePassword(@QueryMap ApiMap map);

    @POST("addSocialNetwork")
    Observable<ApiResponse<User>> addSocialNetwork(@QueryMap ApiMap map);

    /**
     * logout replies with no data, like resetPassword and updatePushToken.
     */
    @POST("logout")
    Observable<ApiResponse<Void>> logout(@QueryMap ApiMap map);
}
