/*
 * Binds the seven view fields of a ChatMessageHolder by resource id from a source view, and nulls
 * them again on unbind. ChatMessageOtherHolder_ViewBinding extends this class and runs this
 * constructor before binding its own fields.
 */
package pro.zensatro.zensatro.screens.chat.room.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class ChatMessageHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder; it becomes null after unbind, which marks the
   * binding as cleared.
   */
  private ChatMessageHolder target;

  public ChatMessageHolder_ViewBinding(ChatMessageHolder target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is absent from the source layout or has the wrong
    // type, so every layout used with this holder needs all seven views.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.chat_message_avatar, "field 'avatarView'", ImageView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.chat_message_time, "field 'timeView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.chat_message_content, "field 'contentView'", TextView.class);
    // arrowView is kept as a plain View, so no cast is made.
    target.arrowView = Utils.findRequiredView(source, R.id.chat_message_content_arrow, "field 'arrowView'");
    target.chatMessageParentView = Utils.findRequiredViewAsType(source, R.id.chat_message_parent_view, "field 'chatMessageParentView'", LinearLayout.class);
    target.parentMessageAuthor = Utils.findRequiredViewAsType(source, R.id.chat_message_parent_author, "field 'parentMessageAuthor'", TextView.class);
    target.parentMessageView = Utils.findRequiredViewAsType(source, R.id.chat_message_parent, "field 'parentMessageView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatMessageHolder target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.timeView = null;
    target.contentView = null;
    target.arrowView = null;
    target.chatMessageParentView = null;
    target.parentMessageAuthor = null;
    target.parentMessageView = null;
  }
}
