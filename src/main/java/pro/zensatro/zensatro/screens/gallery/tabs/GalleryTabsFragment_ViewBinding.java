package pro.zensatro.zensatro.screens.gallery.tabs;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import pro.zensatro.zensatro.R;

/**
 * Fills the pager and the tab layout. Both ids must be in the fragment's view, or binding throws.
 * Unbinding twice throws.
 */
public class GalleryTabsFragment_ViewBinding implements Unbinder {
  private GalleryTabsFragment target;

  public GalleryTabsFragment_ViewBinding(GalleryTabsFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.view_tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    GalleryTabsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
