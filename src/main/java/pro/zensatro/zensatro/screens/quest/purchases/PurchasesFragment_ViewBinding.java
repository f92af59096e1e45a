/*
 * Binds the swipe refresh layout to the purchases fragment after the base list binding has bound
 * its fields. On unbind it clears that field before the base clears its own, and unbinding twice
 * throws IllegalStateException.
 */
package pro.zensatro.zensatro.screens.quest.purchases;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment_ViewBinding;

public class PurchasesFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private PurchasesFragment target;

  public PurchasesFragment_ViewBinding(PurchasesFragment target, View source) {
    super(target, source);

    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PurchasesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;

    super.unbind();
  }
}
