/*
 * Wires an InviteHeaderHolder to its layout: the constructor looks up the header date TextView by
 * id and assigns it, and unbind clears that field and may run only once.
 */
package pro.zensatro.zensatro.screens.vendors.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class InviteHeaderHolder_ViewBinding implements Unbinder {
  private InviteHeaderHolder target;

  public InviteHeaderHolder_ViewBinding(InviteHeaderHolder target, View source) {
    this.target = target;

    target.dateView = Utils.findRequiredViewAsType(source, R.id.invite_header_date, "field 'dateView'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteHeaderHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any second unbind call hit the exception above.
    this.target = null;

    target.dateView = null;
  }
}
