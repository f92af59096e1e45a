/*
 * Builds a chat row from item_list_chat and fills it from a last message and its chatmate, on top
 * of the attendee row of the base holder.
 */
package pro.zensatro.zensatro.screens.chat.list;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.screens.attendees.BaseAttendeeHolder;
import pro.zensatro.zensatro.support.utils.DateUtils;

/**
 * A chat: the chatmate and the last message, in bold while the chatmate's message is unread.
 */
public class ChatHolder extends BaseAttendeeHolder {

    @BindView(R.id.chat_date) TextView dateView;

    public ChatHolder(View itemView) {
        super(itemView);
    }

    public void bind(ChatMessage lastMessage, Attendee chatmate) {
        // Runs first, so the text, visibility and typeface set below are the last ones written to
        // the shared views.
        bind(chatmate);
        infoView.setText(lastMessage.getText());
        infoView.setVisibility(View.VISIBLE);
        // Unread only counts for messages from the other side: an unread message of the current
        // user leaves the name in normal weight.
        boolean unread = !lastMessage.isRead() && lastMessage.getAuthorId() != AccessManager.getInstance().getCurrentUserId();
        nameView.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
        dateView.setText(DateUtils.formatDate(lastMessage.getDate()));
    }

    public static ChatHolder create(ViewGroup parent) {
        return new ChatHolder(generateView(parent, R.layout.item_list_chat));
    }
}
