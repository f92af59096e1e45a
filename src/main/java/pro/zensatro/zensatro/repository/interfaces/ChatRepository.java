package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.chat.ChatMessage;

import rx.Observable;

/**
 * Chats are keyed by chatmate id within an event.
 */
public interface ChatRepository {

    /**
     * The chatmates whose chat has a message not cached yet.
     */
    Observable<List<Integer>> checkChats(int eventId);

    /**
     * Loads the messages of each chat given (as checkChats gives them); emits once when done.
     */
    Observable<Void> loadChats(int eventId, List<Integer> chatmateIds);

    /**
     * Loads one chat's messages; loadChats does this for several chatmates and emits once.
     */
    Observable<Void> loadMessages(int eventId, int chatmateId);

    /**
     * The last cached message of each chat of the current event, newest first.
     */
    Observable<List<ChatMessage>> getCachedChats();

    /**
     * The cached messages with the chatmate, oldest first, each with its author, as the room shows
     * them; the chatmate's messages are cached as read from then on.
     */
    Observable<List<ChatMessage>> getCachedMessages(int chatmateId);

    /**
     * Sends the message (parentId 0 when it answers none), then reloads the chat.
     */
    Observable<Void> sendMessage(int chatmateId, String text, int parentId);

}
