/*
 * Binds the support page's three inputs and image view by id and wires the attach and send buttons
 * to onAttachClick and onSendClick through debouncing listeners. Both button views are kept in
 * fields so unbind can remove their listeners. Unbind clears everything, then calls the base
 * unbind, and a second call throws.
 */
package pro.zensatro.zensatro.screens.support;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class SupportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SupportActivity target;

  /**
   * Held only so unbind can remove the attach button's listener.
   */
  private View view2131362215;

  /**
   * Held only so unbind can remove the send button's listener.
   */
  private View view2131362216;

  public SupportActivity_ViewBinding(SupportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupportActivity_ViewBinding(final SupportActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.support_name, "field 'nameInput'", EditText.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.support_email, "field 'emailInput'", EditText.class);
    target.textInput = Utils.findRequiredViewAsType(source, R.id.support_text, "field 'textInput'", EditText.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.support_image, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.support_attach, "method 'onAttachClick'");
    view2131362215 = view;
    // The debouncing listener ignores a tap that follows the previous one too quickly, so a burst
    // of taps opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.support_send, "method 'onSendClick'");
    view2131362216 = view;
    // Debounced as well, so a fast double tap does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    SupportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameInput = null;
    target.emailInput = null;
    target.textInput = null;
    target.imageView = null;

    // Removing the listeners drops the references the anonymous classes hold to the activity
    // through target.
    view2131362215.setOnClickListener(null);
    view2131362215 = null;
    view2131362216.setOnClickListener(null);
    view2131362216 = null;

    super.unbind();
  }
}
