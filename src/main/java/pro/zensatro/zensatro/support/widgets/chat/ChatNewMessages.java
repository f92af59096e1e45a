package pro.zensatro.zensatro.support.widgets.chat;

/**
 * Where a chat's unread messages begin.
 */
public interface ChatNewMessages {

    /**
     * Adapter position of the first new message, or RecyclerView.NO_POSITION when there is none.
     */
    int getNewMessagesPosition();
}
