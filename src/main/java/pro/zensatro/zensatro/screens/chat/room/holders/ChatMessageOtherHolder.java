/*
 * Reuses ChatMessageHolder's binding for the chatmate's row layout and adds the author name; the
 * answer button is only bound here, not handled.
 */
package pro.zensatro.zensatro.screens.chat.room.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;

/**
 * A message of the chatmate: the author's name over the first of a run, and a button to answer.
 */
public class ChatMessageOtherHolder extends ChatMessageHolder {

    @BindView(R.id.chat_message_author_name) TextView authorNameView;
    /**
     * Public, unlike the other bound views, so code outside this package can reach the answer
     * button.
     */
    @BindView(R.id.answer_btn) public TextView answerView;

    public ChatMessageOtherHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ChatMessage message, ChatMessage parent, boolean first) {
        super.bind(message, parent, first);
        authorNameView.setVisibility(first && message.getAuthor() != null ? View.VISIBLE : View.GONE);
        // The name is set whenever an author exists, even when the view is hidden.
        if (message.getAuthor() != null) authorNameView.setText(message.getAuthor().getName());
    }

    public static ChatMessageOtherHolder create(ViewGroup parent) {
        return new ChatMessageOtherHolder(generateView(parent, R.layout.item_list_chat_message_other));
    }
}
