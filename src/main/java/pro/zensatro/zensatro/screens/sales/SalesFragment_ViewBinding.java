/*
 * Adds the send bar and send button of SalesFragment to the base fragment binding. The base class
 * constructor runs first, and unbind clears this class's fields before handing over to the base
 * unbind.
 */
package pro.zensatro.zensatro.screens.sales;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.fragments.BaseRefreshableFragment_ViewBinding;

public class SalesFragment_ViewBinding extends BaseRefreshableFragment_ViewBinding {
  private SalesFragment target;

  private View sendButtonView;

  public SalesFragment_ViewBinding(final SalesFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.sendLayout = Utils.findRequiredViewAsType(source, R.id.sales_send_layout, "field 'sendLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.sales_send_button, "method 'onSendClick'");
    sendButtonView = view;
    // Tapping the send button calls onSendClick, and the debouncing listener drops repeated fast
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    SalesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendLayout = null;

    // The click listener is removed so that the button no longer refers to the fragment after
    // unbinding.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;

    super.unbind();
  }
}
