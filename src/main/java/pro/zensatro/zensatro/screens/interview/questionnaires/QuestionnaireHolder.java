package pro.zensatro.zensatro.screens.interview.questionnaires;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.surveys.Questionnaire;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

/**
 * A questionnaire row: its name, and a mark once the user has voted in all its surveys.
 */
public class QuestionnaireHolder extends BaseViewHolder {

    @BindView(R.id.questionnaire_name)
    TextView nameView;
    @BindView(R.id.questionnaire_indicator)
    ImageView indicatorView;

    public QuestionnaireHolder(View itemView) {
        super(itemView);
    }

    public void bind(Questionnaire item) {
        nameView.setText(item.getName());
        // INVISIBLE rather than GONE keeps the indicator's space, so finished and unfinished rows
        // lay out the name the same way.
        indicatorView.setVisibility(item.isFinished() ? View.VISIBLE : View.INVISIBLE);
    }

    public static QuestionnaireHolder create(ViewGroup parent) {
        return new QuestionnaireHolder(generateView(parent, R.layout.item_list_questionnaire));
    }
}
