package pro.zensatro.zensatro.support.widgets.chat;

import android.view.View;
import android.view.ViewGroup;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

/**
 * The "new messages" header that ChatNewMessagesDecoration draws above the first unread message.
 */
public class ChatNewMessagesHolder extends BaseViewHolder {

    public ChatNewMessagesHolder(View itemView) {
        super(itemView);
    }

    /**
     * The header carries no data of its own, so the holder only inflates the layout and binds
     * nothing.
     */
    public static ChatNewMessagesHolder create(ViewGroup parent) {
        return new ChatNewMessagesHolder(generateView(parent, R.layout.item_chat_new_messages));
    }
}
