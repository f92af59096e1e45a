/*
 * Binds ChatMessageHeaderHolder's title TextView from the row view and clears it again on unbind.
 * After one unbind the binding is spent, and a second call throws IllegalStateException.
 */
package pro.zensatro.zensatro.screens.chat.room.holders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class ChatMessageHeaderHolder_ViewBinding implements Unbinder {
  private ChatMessageHeaderHolder target;

  @UiThread
  public ChatMessageHeaderHolder_ViewBinding(ChatMessageHeaderHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.chat_message_header_title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatMessageHeaderHolder target = this.target;
    // Nulling target first marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
