/*
 * Binds a partner row holder's title text and logo image to views found by id in the row layout.
 * unbind sets both fields back to null, and a second call throws because the target reference is
 * cleared first.
 */
package pro.zensatro.zensatro.screens.partners.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class PartnerSimpleHolder_ViewBinding implements Unbinder {
  private PartnerSimpleHolder target;

  public PartnerSimpleHolder_ViewBinding(PartnerSimpleHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.partner_title, "field 'titleView'", TextView.class);
    target.logoView = Utils.findRequiredViewAsType(source, R.id.partner_logo, "field 'logoView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PartnerSimpleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.logoView = null;
  }
}
