/*
 * Retrofit interface with a single GET. The ApiMap entries become query parameters, and the reply
 * is an ApiResponse holding a list of Reference.
 */
package pro.zensatro.zensatro.api.interfaces;

import java.util.List;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.reference.Reference;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ReferenceApi {

    /**
     * The event's reference categories, each with its records.
     */
    @GET("getReferences")
    Observable<ApiResponse<List<Reference>>> getReferences(@QueryMap ApiMap map);

}
