/*
 * Connects SaleHeaderHolder to its layout. The constructor finds the title and description text
 * views in the source view and stores them in the holder's fields, and unbind clears them again.
 */
package pro.zensatro.zensatro.screens.sales;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class SaleHeaderHolder_ViewBinding implements Unbinder {
  private SaleHeaderHolder target;

  public SaleHeaderHolder_ViewBinding(SaleHeaderHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.sale_header_title, "field 'titleView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.sale_header_desc, "field 'descView'", TextView.class);
  }

  @Override
  public void unbind() {
    SaleHeaderHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.descView = null;
  }
}
