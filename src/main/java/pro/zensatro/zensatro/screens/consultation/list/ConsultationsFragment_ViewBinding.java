/*
 * Binds ConsultationsFragment's info TextView on top of the refreshable base fragment's bindings.
 * unbind clears it, then hands over to the base class, and throws if called twice.
 */
package pro.zensatro.zensatro.screens.consultation.list;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.fragments.BaseRefreshableFragment_ViewBinding;

public class ConsultationsFragment_ViewBinding extends BaseRefreshableFragment_ViewBinding {
  private ConsultationsFragment target;

  public ConsultationsFragment_ViewBinding(ConsultationsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if the layout has no TextView with this id.
    target.infoView = Utils.findRequiredViewAsType(source, R.id.consultations_info, "field 'infoView'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsultationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoView = null;

    super.unbind();
  }
}
