/*
 * Connects the reset-password screen to its layout: finds the email field and the send button, and
 * routes taps on the button to onResetClick, while the base binding covers the toolbar. unbind
 * undoes this and then calls the base unbind, and a second unbind throws.
 */
package pro.zensatro.zensatro.screens.authorization;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class ResetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetPasswordActivity target;

  /**
   * Holds the send button so unbind can take its listener off again.
   */
  private View view2131362211;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Without a given root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.reset_email, "field 'emailInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_send, "method 'onResetClick'");
    view2131362211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInput = null;

    view2131362211.setOnClickListener(null);
    view2131362211 = null;

    super.unbind();
  }
}
