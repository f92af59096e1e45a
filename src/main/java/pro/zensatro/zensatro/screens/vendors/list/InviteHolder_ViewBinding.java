/*
 * Wires an InviteHolder to its views: date, vendor and place are required lookups that fail if the
 * view is missing, while the timeline layout is optional and may stay null. unbind clears all four
 * fields and can run only once.
 */
package pro.zensatro.zensatro.screens.vendors.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class InviteHolder_ViewBinding implements Unbinder {
  private InviteHolder target;

  public InviteHolder_ViewBinding(InviteHolder target, View source) {
    this.target = target;

    target.dateView = Utils.findRequiredViewAsType(source, R.id.invite_date, "field 'dateView'", TextView.class);
    target.vendorView = Utils.findRequiredViewAsType(source, R.id.invite_vendor, "field 'vendorView'", TextView.class);
    target.placeView = Utils.findRequiredViewAsType(source, R.id.invite_place, "field 'placeView'", TextView.class);
    // An optional lookup leaves the field null instead of failing, which InviteHolder.bind checks
    // for.
    target.timelineLayout = Utils.findOptionalViewAsType(source, R.id.invite_timeline_layout, "field 'timelineLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    InviteHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes any later unbind throw above.
    this.target = null;

    target.dateView = null;
    target.vendorView = null;
    target.placeView = null;
    target.timelineLayout = null;
  }
}
