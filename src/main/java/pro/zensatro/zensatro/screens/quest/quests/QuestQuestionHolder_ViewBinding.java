/*
 * Looks up the three views of QuestQuestionHolder by id in the row view and stores them in its
 * fields; unbind clears the holder reference, then the fields.
 */
package pro.zensatro.zensatro.screens.quest.quests;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class QuestQuestionHolder_ViewBinding implements Unbinder {
    private QuestQuestionHolder target;

    public QuestQuestionHolder_ViewBinding(QuestQuestionHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing or the view has another
        // class.
        target.nameView = Utils.findRequiredViewAsType(source, R.id.quest_question_name, "field 'nameView'", TextView.class);
        target.pointsView = Utils.findRequiredViewAsType(source, R.id.quest_question_points, "field 'pointsView'", TextView.class);
        target.answeredView = Utils.findRequiredView(source, R.id.quest_question_answered, "field 'answeredView'");
    }

    @Override
    public void unbind() {
        QuestQuestionHolder target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameView = null;
        target.pointsView = null;
        target.answeredView = null;
    }
}
