/*
 * Fills a chat bubble for one of the user's own messages. bind sets the avatar and arrow from the
 * first flag, then the time, the text and the optional quoted parent; create inflates the row
 * layout.
 */
package pro.zensatro.zensatro.screens.chat.room.holders;

import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.AvatarGenerator;

/**
 * A message of the signed-in user. The first message of a run by one author shows the avatar and
 * the bubble's arrow; a reply shows the message it answers above its text.
 */
public class ChatMessageHolder extends BaseViewHolder {

    @BindView(R.id.chat_message_avatar) ImageView avatarView;
    @BindView(R.id.chat_message_time) TextView timeView;
    @BindView(R.id.chat_message_content) TextView contentView;
    @BindView(R.id.chat_message_content_arrow) View arrowView;
    @BindView(R.id.chat_message_parent_view) LinearLayout chatMessageParentView;
    @BindView(R.id.chat_message_parent_author) TextView parentMessageAuthor;
    @BindView(R.id.chat_message_parent) TextView parentMessageView;

    public ChatMessageHolder(View itemView) {
        super(itemView);
    }

    public void bind(ChatMessage message, ChatMessage parent, boolean first) {
        // INVISIBLE rather than GONE keeps the avatar's and arrow's space, so follow-up messages
        // of a run keep the same indent as the first.
        avatarView.setVisibility(first ? View.VISIBLE : View.INVISIBLE);
        arrowView.setVisibility(first ? View.VISIBLE : View.INVISIBLE);
        // Glide shows AvatarGenerator's per-message drawable while the author's avatar loads, then
        // crops the loaded image to a circle.
        if (first && message.getAuthor() != null) {
            Glide.with(getContext())
                    .load(message.getAuthor().getAvatar())
                    .centerCrop()
                    .placeholder(AvatarGenerator.getInstance().getChatMessageAvatar(message))
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .into(avatarView);
        } else if (first) {
            avatarView.setImageResource(R.drawable.ic_unknown_user);
        }
        // Time only, in the device's 12- or 24-hour format.
        timeView.setText(DateFormat.getTimeFormat(getContext()).format(message.getDate()));
        contentView.setText(message.getText());

        // GONE removes the quote's space entirely when the message answers nothing.
        chatMessageParentView.setVisibility(parent == null ? View.GONE : View.VISIBLE);
        if (parent != null) {
            // A parent without an author shows an empty name rather than failing.
            parentMessageAuthor.setText(parent.getAuthor() == null ? "" : parent.getAuthor().getName());
            parentMessageView.setText(parent.getText());
        }
    }

    public static ChatMessageHolder create(ViewGroup parent) {
        return new ChatMessageHolder(generateView(parent, R.layout.item_list_chat_message));
    }
}
