package pro.zensatro.zensatro.api.interfaces;

import java.util.List;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.Partner;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit interface for the partners of an event, groups included.
 */
public interface PartnerApi {

    /**
     * Group headings come in the same list as partners. Tell them apart by isGroup and link them
     * by groupId.
     */
    @GET("getPartners")
    Observable<ApiResponse<List<Partner>>> getPartners(@QueryMap ApiMap map);
}
