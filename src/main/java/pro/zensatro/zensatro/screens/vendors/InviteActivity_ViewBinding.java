/*
 * Binds the invite page's views by id and wires the place, accept and decline views to their
 * handlers through debouncing listeners. The place view is both a field and a click target, so it
 * is looked up once and then cast. Unbind clears the four fields, removes the three listeners and
 * calls the base unbind; a second call throws.
 */
package pro.zensatro.zensatro.screens.vendors;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class InviteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InviteActivity target;

  /**
   * These three keep the clickable views so unbind can detach their listeners.
   */
  private View viewPLACE;
  private View viewACCEPT;
  private View viewDECLINE;

  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.vendorView = Utils.findRequiredViewAsType(source, R.id.invite_vendor, "field 'vendorView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.invite_date, "field 'dateView'", TextView.class);
    // One required lookup serves both the field and the click handler; the cast that follows
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.invite_place, "field 'placeView' and method 'onPlaceClick'");
    target.placeView = Utils.castView(view, R.id.invite_place, "field 'placeView'", TextView.class);
    viewPLACE = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlaceClick();
      }
    });
    // Kept as a plain View, since only its visibility is changed.
    target.buttonsLayout = Utils.findRequiredView(source, R.id.invite_buttons, "field 'buttonsLayout'");
    view = Utils.findRequiredView(source, R.id.invite_accept, "method 'onAcceptClick'");
    viewACCEPT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_decline, "method 'onDeclineClick'");
    viewDECLINE = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeclineClick();
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vendorView = null;
    target.dateView = null;
    target.placeView = null;
    target.buttonsLayout = null;

    // Removing the listeners drops the references the anonymous classes hold to the activity.
    viewPLACE.setOnClickListener(null);
    viewPLACE = null;
    viewACCEPT.setOnClickListener(null);
    viewACCEPT = null;
    viewDECLINE.setOnClickListener(null);
    viewDECLINE = null;

    // The base bindings are released last.
    super.unbind();
  }
}
