/*
 * Fills a consultation question row from one ConsultationQuestion; create inflates the row, and
 * bind is called for each position.
 */
package pro.zensatro.zensatro.screens.consultation.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.consultations.ConsultationQuestion;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

/**
 * A question row: the question, who asked it and its likes.
 */
public class ConsultationQuestionHolder extends BaseViewHolder {

    @BindView(R.id.consultation_question) TextView questionView;
    @BindView(R.id.consultation_user) TextView userView;
    @BindView(R.id.consultation_likes) TextView likesView;

    public ConsultationQuestionHolder(View itemView) {
        super(itemView);
    }

    public void bind(ConsultationQuestion item) {
        questionView.setText(item.getContent());
        userView.setText(item.getUserName());
        // The likes count is formatted into the consultation_likes string resource; for example, a
        // count of 3 is passed as its first format argument.
        likesView.setText(getContext().getString(R.string.consultation_likes, item.getLikesCount()));
    }

    public static ConsultationQuestionHolder create(ViewGroup parent) {
        // Inflation goes through BaseViewHolder.generateView with the list as parent.
        return new ConsultationQuestionHolder(generateView(parent, R.layout.item_list_consultation_question));
    }
}
