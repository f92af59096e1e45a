/*
 * Adds the author name and answer button fields of a ChatMessageOtherHolder on top of the base
 * message binding, and clears them again on unbind.
 */
package pro.zensatro.zensatro.screens.chat.room.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class ChatMessageOtherHolder_ViewBinding extends ChatMessageHolder_ViewBinding {
  private ChatMessageOtherHolder target;

  public ChatMessageOtherHolder_ViewBinding(ChatMessageOtherHolder target, View source) {
    // Base fields are bound first, so a missing base view throws before this class assigns
    // anything.
    super(target, source);

    this.target = target;

    target.authorNameView = Utils.findRequiredViewAsType(source, R.id.chat_message_author_name, "field 'authorNameView'", TextView.class);
    target.answerView = Utils.findRequiredViewAsType(source, R.id.answer_btn, "field 'answerView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatMessageOtherHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authorNameView = null;
    target.answerView = null;

    // Own fields are cleared before the base unbind; each class keeps its own target, so each runs
    // its own double-unbind check.
    super.unbind();
  }
}
