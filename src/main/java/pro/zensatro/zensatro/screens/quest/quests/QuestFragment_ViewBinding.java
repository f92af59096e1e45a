/*
 * Binds the quest screen's swipe refresh layout, info panel, and the panel's title and content
 * views to the fragment, after the base list binding has done its own fields. unbind nulls these
 * four fields before delegating to the base, and throws if the bindings were already cleared.
 */
package pro.zensatro.zensatro.screens.quest.quests;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment_ViewBinding;

public class QuestFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private QuestFragment target;

  public QuestFragment_ViewBinding(QuestFragment target, View source) {
    super(target, source);

    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The info panel and its texts must exist in the layout even while hidden, or the lookup
    // throws when the fragment's view is bound.
    target.questInfoLayout = Utils.findRequiredViewAsType(source, R.id.quest_info_layout, "field 'questInfoLayout'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.quest_info_title, "field 'titleView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.quest_info_content, "field 'contentView'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.questInfoLayout = null;
    target.titleView = null;
    target.contentView = null;

    super.unbind();
  }
}
