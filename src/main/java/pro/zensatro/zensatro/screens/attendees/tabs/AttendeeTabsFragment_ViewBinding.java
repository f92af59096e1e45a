/*
 * Fills the view pager, tab layout and swipe refresh fields of AttendeeTabsFragment from the
 * fragment's view by id, and nulls them on unbind. onActivityCreated uses all three, so they must
 * be bound before it runs. A second unbind throws.
 */
package pro.zensatro.zensatro.screens.attendees.tabs;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import pro.zensatro.zensatro.R;

public class AttendeeTabsFragment_ViewBinding implements Unbinder {
  private AttendeeTabsFragment target;

  public AttendeeTabsFragment_ViewBinding(AttendeeTabsFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.view_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AttendeeTabsFragment target = this.target;
    // The target is cleared right after this check, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.swipeRefreshLayout = null;
  }
}
