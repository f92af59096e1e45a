/*
 * Looks up the tab fragment's view pager, tab layout and refresh layout by id in the given root
 * view and assigns them to its fields; unbind sets those fields back to null.
 */
package pro.zensatro.zensatro.screens.partners.tabs;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import pro.zensatro.zensatro.R;

public class PartnerTabsFragment_ViewBinding implements Unbinder {
  private PartnerTabsFragment target;

  public PartnerTabsFragment_ViewBinding(PartnerTabsFragment target, View source) {
    this.target = target;

    // Each lookup fails at once when the id is absent from the layout or the view has a different
    // type, and the error names the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.view_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PartnerTabsFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.swipeRefreshLayout = null;
  }
}
