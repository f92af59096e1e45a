/*
 * Fills and clears SwitchFilterView's switchView field. The two-argument constructor looks up
 * filter_switch under source, and the one-argument form uses the view itself as source.
 */
package pro.zensatro.zensatro.support.widgets.filters;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class SwitchFilterView_ViewBinding implements Unbinder {
  private SwitchFilterView target;

  public SwitchFilterView_ViewBinding(SwitchFilterView target) {
    this(target, target);
  }

  public SwitchFilterView_ViewBinding(SwitchFilterView target, View source) {
    this.target = target;

    // If the id is absent or the view has another type, this throws an exception naming the field.
    target.switchView = Utils.findRequiredViewAsType(source, R.id.filter_switch, "field 'switchView'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    SwitchFilterView target = this.target;
    // Clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchView = null;
  }
}
