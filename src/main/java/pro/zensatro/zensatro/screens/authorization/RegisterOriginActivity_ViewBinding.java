/*
 * Binds the three inputs of RegisterOriginActivity and links the send view to onRegisterClick.
 * unbind undoes both and then runs the base binding's unbind. Calling it twice throws.
 */
package pro.zensatro.zensatro.screens.authorization;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class RegisterOriginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterOriginActivity target;

  /**
   * Holds the send view only so unbind can remove its listener.
   */
  private View view2131362209;

  public RegisterOriginActivity_ViewBinding(RegisterOriginActivity target) {
    // The decor view root lets every id be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterOriginActivity_ViewBinding(final RegisterOriginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.register_name, "field 'nameInput'", EditText.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.register_email, "field 'emailInput'", EditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'passwordInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_send, "method 'onRegisterClick'");
    view2131362209 = view;
    // Debouncing keeps a quick double tap from sending two registration requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterOriginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameInput = null;
    target.emailInput = null;
    target.passwordInput = null;

    // Removing the listener drops its reference to the activity.
    view2131362209.setOnClickListener(null);
    view2131362209 = null;

    super.unbind();
  }
}
