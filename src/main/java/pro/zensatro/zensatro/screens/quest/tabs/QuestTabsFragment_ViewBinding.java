/*
 * Binds the quest tabs fragment's view pager and tab layout by id from a given root view and nulls
 * both again in unbind. Unbind works once; a second call throws because the target has already
 * been cleared.
 */
package pro.zensatro.zensatro.screens.quest.tabs;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import pro.zensatro.zensatro.R;

public class QuestTabsFragment_ViewBinding implements Unbinder {
  private QuestTabsFragment target;

  public QuestTabsFragment_ViewBinding(QuestTabsFragment target, View source) {
    this.target = target;

    // Throws if the source has no view with this id or if the view found is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.view_tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    QuestTabsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
