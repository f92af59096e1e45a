package pro.zensatro.zensatro.api.interfaces;

import java.util.List;
import java.util.Map;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Chats of the signed-in user with other attendees of an event.
 */
public interface ChatApi {

    /**
     * Each chat of the user in the event: the chatmate's id and the id of the chat's last message.
     */
    @GET("getChats")
    Observable<ApiResponse<Map<Integer, Integer>>> getChats(@QueryMap ApiMap map);

    /**
     * The messages with chatmateId, oldest first; the server then marks the ones received read.
     */
    @GET("getChatMessages")
    Observable<ApiResponse<List<ChatMessage>>> getChatMessages(@QueryMap ApiMap map);

    /**
     * chatmateId, text and, for a reply, parentId.
     */
    @POST("sendChatMessage")
    Observable<ApiResponse<ChatMessage>> sendChatMessage(@QueryMap ApiMap map);

}
