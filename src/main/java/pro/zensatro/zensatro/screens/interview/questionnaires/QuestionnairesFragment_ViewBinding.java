/*
 * Connects QuestionnairesFragment's swipeRefreshLayout field to its view and clears it again, on
 * top of the base list fragment's bindings.
 */
package pro.zensatro.zensatro.screens.interview.questionnaires;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment_ViewBinding;

public class QuestionnairesFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private QuestionnairesFragment target;

    public QuestionnairesFragment_ViewBinding(QuestionnairesFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the layout lacks swipe_refresh_layout or that view is
        // not a SwipeRefreshLayout.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        QuestionnairesFragment target = this.target;
        // A second unbind is rejected; the field is nulled before the base bindings are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;

        super.unbind();
    }
}
