/*
 * Connects SaleHolder to its row layout. The constructor looks up each required child view by id,
 * stores it in the matching holder field, and wires taps on the row root to onRootClick; unbind
 * reverses all of this. The root view is kept in its own field because unbind must remove its
 * click listener after the holder's fields are cleared.
 */
package pro.zensatro.zensatro.screens.sales;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class SaleHolder_ViewBinding implements Unbinder {
  private SaleHolder target;

  private View saleRootView;

  public SaleHolder_ViewBinding(final SaleHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once, naming the quoted field, if the layout lacks the id or the view
    // has a different type.
    target.logoView = Utils.findRequiredViewAsType(source, R.id.sale_icon, "field 'logoView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.sale_title, "field 'titleView'", TextView.class);
    target.productDescView = Utils.findRequiredViewAsType(source, R.id.sale_product_desc, "field 'productDescView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.sale_desc, "field 'descView'", TextView.class);
    target.percentView = Utils.findRequiredViewAsType(source, R.id.sale_percent, "field 'percentView'", ImageView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.sale_desc_divider, "field 'dividerView'");
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.sale_check_box, "field 'checkBox'", CheckBox.class);
    target.borderView = Utils.findRequiredView(source, R.id.sale_border, "field 'borderView'");
    view = Utils.findRequiredView(source, R.id.sale_root, "method 'onRootClick'");
    saleRootView = view;
    // The debouncing listener drops taps that arrive right after another handled tap, so a quick
    // double tap toggles the selection only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRootClick();
      }
    });
  }

  @Override
  public void unbind() {
    SaleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoView = null;
    target.titleView = null;
    target.productDescView = null;
    target.descView = null;
    target.percentView = null;
    target.dividerView = null;
    target.checkBox = null;
    target.borderView = null;

    saleRootView.setOnClickListener(null);
    saleRootView = null;
  }
}
