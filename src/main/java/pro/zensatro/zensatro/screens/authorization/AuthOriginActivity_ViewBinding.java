/*
 * Binds the sign-in screen's inputs, links its four clickable views to AuthOriginActivity's
 * handlers, and undoes both on unbind. The sign-in, register and reset views are kept only to hold
 * listeners, while the promo text view is also a field. unbind clears the fields, removes all four
 * listeners and then calls the base binding's unbind. Calling it twice throws.
 */
package pro.zensatro.zensatro.screens.authorization;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class AuthOriginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthOriginActivity target;

  /**
   * Each of these holds one clickable view so unbind can remove its listener: view2131362169 is
   * sign-in, view2131362170 register, view2131362171 reset, view2131362172 the promo text.
   */
  private View view2131362169;

  private View view2131362170;

  private View view2131362171;

  private View view2131362172;

  public AuthOriginActivity_ViewBinding(AuthOriginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthOriginActivity_ViewBinding(final AuthOriginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.auth_email, "field 'emailInput'", EditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.auth_password, "field 'passwordInput'", EditText.class);
    // The promo text is looked up once, cast for the field and reused as the click target for
    // onPdnClick.
    view = Utils.findRequiredView(source, R.id.auth_pdn, "field 'pdnText' and method 'onPdnClick'");
    target.pdnText = Utils.castView(view, R.id.auth_pdn, "field 'pdnText'", TextView.class);
    view2131362172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPdnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_sign_in, "method 'onSignInClick'");
    view2131362169 = view;
    // A debouncing listener, so a quick double tap on sign-in does not start two calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_register, "method 'onRegisterClick'");
    view2131362170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_reset, "method 'onResetClick'");
    view2131362171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
  }

  @Override
  public void unbind() {
    AuthOriginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInput = null;
    target.passwordInput = null;
    target.pdnText = null;

    // Removing the listeners drops their references to the activity.
    view2131362169.setOnClickListener(null);
    view2131362169 = null;
    view2131362170.setOnClickListener(null);
    view2131362170 = null;
    view2131362171.setOnClickListener(null);
    view2131362171 = null;
    view2131362172.setOnClickListener(null);
    view2131362172 = null;

    super.unbind();
  }
}
