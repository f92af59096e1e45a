package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.repository.interfaces.ChatRepository;

import rx.Observable;

/**
 * Chat messages cached per event and chatmate. The author of a message is the cached attendee of
 * its authorId, set on the detached copies.
 */
public class DefaultChatRepository implements ChatRepository {

    @Override
    public Observable<List<Integer>> checkChats(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .withEventId(eventId)
                .build();

        return ApiFactory.getChatApi().getChats(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .map(lastMessageIds -> {
                    Realm realm = Realm.getDefaultInstance();
                    List<Integer> chatmateIds = new ArrayList<>();
                    for (Map.Entry<Integer, Integer> chat : lastMessageIds.entrySet()) {
                        if (realm.where(ChatMessage.class)
                                .equalTo("id", chat.getValue())
                                .equalTo("chatmateId", chat.getKey())
                                .findFirst() == null) {
                            chatmateIds.add(chat.getKey());
                        }
                    }
                    realm.close();
                    return chatmateIds;
                });
    }

    @Override
    public Observable<Void> loadChats(int eventId, List<Integer> chatmateIds) {
        // concatMap loads the chats one after another, and toList waits for all of them, so one
        // null is emitted after the last; any failure ends the whole load.
        return Observable.from(chatmateIds)
                .concatMap(chatmateId -> loadMessages(eventId, chatmateId))
                .toList()
                .map(loaded -> null);
    }

    @Override
    public Observable<Void> loadMessages(int eventId, int chatmateId) {
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .withEventId(eventId)
                .build();
        apiMap.put("chatmateId", String.valueOf(chatmateId));

        return ApiFactory.getChatApi().getChatMessages(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(messages -> {
                    final Realm realm = Realm.getDefaultInstance();

                    realm.executeTransaction(objectRealm -> {
                        for (ChatMessage message : messages) {
                            message.setEventId(eventId);
                            message.setChatmateId(chatmateId);
                            // Messages the user wrote skip the read check below and keep the
                            // server's flag.
                            if (message.getAuthorId() != chatmateId) continue;
                            // the chatmate's message stays unread until the room has shown it, though
                            // the server marks it read when it is fetched
                            ChatMessage cached = objectRealm.where(ChatMessage.class).equalTo("id", message.getId()).findFirst();
                            // A message that is not cached yet also keeps the server's flag.
                            if (cached != null && !cached.isRead()) message.setRead(false);
                        }
                        // The deletion must follow the lookups above, which read the old rows;
                        // deleting first would lose every unread flag.
                        objectRealm.where(ChatMessage.class)
                                .equalTo("eventId", eventId)
                                .equalTo("chatmateId", chatmateId)
                                .findAll()
                                .deleteAllFromRealm();
                        objectRealm.insertOrUpdate(messages);
                    });

                    realm.close();
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<List<ChatMessage>> getCachedChats() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            List<ChatMessage> chats = withAuthors(realm, realm.where(ChatMessage.class)
                    .equalTo("eventId", AccessManager.getInstance().getCurrentEventId())
                    .findAllSorted("id", Sort.DESCENDING)
                    .distinct("chatmateId"));
            realm.close();
            return chats;
        });
    }

    @Override
    public Observable<List<ChatMessage>> getCachedMessages(int chatmateId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            List<ChatMessage> cached = realm.where(ChatMessage.class)
                    .equalTo("eventId", AccessManager.getInstance().getCurrentEventId())
                    .equalTo("chatmateId", chatmateId)
                    .findAllSorted("id");
            // Copies are taken before the transaction, so the returned messages still carry the
            // unread flags the screen has to show.
            List<ChatMessage> messages = withAuthors(realm, cached);
            realm.executeTransaction(objectRealm -> {
                // Marks the chatmate's messages read in the cache only; no request is sent.
                for (ChatMessage message : cached) if (message.getAuthorId() == chatmateId) message.setRead(true);
            });
            realm.close();
            return messages;
        });
    }

    @Override
    public Observable<Void> sendMessage(int chatmateId, String text, int parentId) {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .withEventId(eventId)
                .build();
        apiMap.put("chatmateId", String.valueOf(chatmateId));
        apiMap.put("text", text);
        // A parentId of 0 or less sends no parent.
        if (parentId > 0) {
            apiMap.put("parentId", String.valueOf(parentId));
        }

        return ApiFactory.getChatApi().sendChatMessage(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> loadMessages(eventId, chatmateId));
    }

    private List<ChatMessage> withAuthors(Realm realm, List<ChatMessage> messages) {
        List<ChatMessage> detachedMessages = realm.copyFromRealm(messages);
        for (ChatMessage message : detachedMessages) {
            // An author who is not cached as an attendee is left null.
            Attendee author = realm.where(Attendee.class).equalTo("id", message.getAuthorId()).findFirst();
            message.setAuthor(author == null ? null : realm.copyFromRealm(author));
        }
        return detachedMessages;
    }
}
