/*
 * Renders a date header row in the chat room list. The constructor styles the title once per
 * holder, bind sets its text from a chat message's date, and create inflates the header layout
 * under a parent.
 */
package pro.zensatro.zensatro.screens.chat.room.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.DateUtils;

public class ChatMessageHeaderHolder extends BaseViewHolder {

    @BindView(R.id.chat_message_header_title)
    TextView titleView;

    public ChatMessageHeaderHolder(View itemView) {
        super(itemView);
        // titleView must already be bound when super returns, since it is used here straight away.
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.ui_text_gray));
        titleView.setBackground(null);
    }

    public void bind(ChatMessage message) {
        // Only the message date is shown, formatted by DateUtils; the rest of the message is
        // ignored.
        titleView.setText(DateUtils.formatChatHeaderDate(message.getDate()));
    }

    public static ChatMessageHeaderHolder create(ViewGroup parent) {
        return new ChatMessageHeaderHolder(generateView(parent, R.layout.item_list_chat_message_header));
    }

}
