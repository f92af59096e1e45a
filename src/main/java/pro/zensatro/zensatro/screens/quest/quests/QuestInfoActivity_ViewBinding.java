/*
 * Binds the toolbar and the quest title and content views to the info activity, letting the base
 * activity binding go first. On unbind it clears them again before delegating to the base.
 */
package pro.zensatro.zensatro.screens.quest.quests;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class QuestInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuestInfoActivity target;

  public QuestInfoActivity_ViewBinding(QuestInfoActivity target) {
    // With no root given, the window's decor view is the search root for all three views.
    this(target, target.getWindow().getDecorView());
  }

  public QuestInfoActivity_ViewBinding(QuestInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.quest_info_title, "field 'titleView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.quest_info_content, "field 'contentView'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestInfoActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleView = null;
    target.contentView = null;

    super.unbind();
  }
}
