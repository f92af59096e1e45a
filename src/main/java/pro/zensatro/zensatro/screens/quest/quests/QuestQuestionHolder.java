/*
 * One question row: bind shows the name, the points through the quest_points string, and the
 * answered marker only when the answered flag equals 1; create inflates the row layout for
 * QuestQuestionAdapter.
 */
package pro.zensatro.zensatro.screens.quest.quests;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.quest.QuestQuestion;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class QuestQuestionHolder extends BaseViewHolder {

    @BindView(R.id.quest_question_name)
    TextView nameView;
    @BindView(R.id.quest_question_points)
    TextView pointsView;
    @BindView(R.id.quest_question_answered)
    View answeredView;

    public QuestQuestionHolder(View itemView) {
        super(itemView);
    }

    public void bind(QuestQuestion question) {
        nameView.setText(question.getName());
        pointsView.setText(getContext().getString(R.string.quest_points, question.getPoints()));
        // Any value other than 1 hides the marker and frees its space.
        answeredView.setVisibility(question.isAnswered() == 1 ? View.VISIBLE : View.GONE);
    }

    public static QuestQuestionHolder create(ViewGroup parent) {
        return new QuestQuestionHolder(generateView(parent, R.layout.item_list_quest_question));
    }
}
