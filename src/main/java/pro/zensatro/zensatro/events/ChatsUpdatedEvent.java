package pro.zensatro.zensatro.events;

/** The chat service finished a poll of the chats. */
public class ChatsUpdatedEvent {
}
