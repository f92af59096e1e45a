/*
 * Binds only the row's root view to the cup holder's field and nulls it on unbind. A second unbind
 * throws IllegalStateException, and a layout without the root id fails in the constructor.
 */
package pro.zensatro.zensatro.screens.quest.quests;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class QuestCupHolder_ViewBinding implements Unbinder {
    private QuestCupHolder target;

    public QuestCupHolder_ViewBinding(QuestCupHolder target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    }

    @Override
    public void unbind() {
        QuestCupHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
    }
}
