/*
 * Binds the chat room's list, input and reply views, and routes taps on the send and reply-cancel
 * buttons to the activity. Every view is required, so a layout lacking one fails at bind time.
 * unbind clears the fields, detaches both click listeners and then lets the base binding clear the
 * toolbar; a second call throws.
 */
package pro.zensatro.zensatro.screens.chat.room;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class ChatRoomActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatRoomActivity target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View sendView;
  private View replyCancelView;

  @UiThread
  public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
    // Without a given root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomActivity_ViewBinding(final ChatRoomActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.chat_input, "field 'inputView'", EditText.class);
    target.replyLayout = Utils.findRequiredView(source, R.id.chat_reply_layout, "field 'replyLayout'");
    target.replyTextView = Utils.findRequiredViewAsType(source, R.id.chat_reply_text, "field 'replyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_send, "method 'onSendClick'");
    sendView = view;
    // The debouncing listener ignores further taps until the main thread has moved past the first
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_reply_cancel, "method 'onReplyCancelClick'");
    replyCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplyCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChatRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.inputView = null;
    target.replyLayout = null;
    target.replyTextView = null;

    // Removing the listeners drops their hold on the activity, whose fields were nulled above.
    sendView.setOnClickListener(null);
    sendView = null;
    replyCancelView.setOnClickListener(null);
    replyCancelView = null;

    super.unbind();
  }
}
