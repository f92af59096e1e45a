/*
 * Adds the chat date view to the attendee row binding. A layout without chat_date fails the bind
 * at once. On unbind the date view is cleared before the base binding clears its own views, and a
 * second unbind throws.
 */
package pro.zensatro.zensatro.screens.chat.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.attendees.BaseAttendeeHolder_ViewBinding;

public class ChatHolder_ViewBinding extends BaseAttendeeHolder_ViewBinding {
  private ChatHolder target;

  @UiThread
  public ChatHolder_ViewBinding(ChatHolder target, View source) {
    super(target, source);

    this.target = target;

    target.dateView = Utils.findRequiredViewAsType(source, R.id.chat_date, "field 'dateView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateView = null;

    super.unbind();
  }
}
