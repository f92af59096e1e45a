package pro.zensatro.zensatro.screens.reference;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

/**
 * Binds ReferenceHolder's single name view from its row and clears it on unbind; the lookup throws
 * if the id is missing or is not a TextView, and a second unbind also throws.
 */
public class ReferenceHolder_ViewBinding implements Unbinder {
  private ReferenceHolder target;

  public ReferenceHolder_ViewBinding(ReferenceHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.reference_name, "field 'nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReferenceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
  }
}
