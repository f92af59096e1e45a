/*
 * Shows one answer row with its author and text; SpeechQuestionAdapter creates it through create
 * for rows whose parent id is non-zero and calls bind with the answer.
 */
package pro.zensatro.zensatro.screens.program.questions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

/**
 * An answer row, shown under the question it answers.
 */
public class AnswerQuestionHolder extends BaseViewHolder {

    @BindView(R.id.question_from) TextView fromView;
    @BindView(R.id.question_content) TextView contentView;

    public AnswerQuestionHolder(View itemView) {
        super(itemView);
    }

    /**
     * Fills only the author and text views; the adapter sets no click handlers on answer rows.
     */
    public void bind(SpeechQuestion item) {
        fromView.setText(item.getAuthor());
        contentView.setText(item.getContent());
    }

    public static AnswerQuestionHolder create(ViewGroup parent) {
        // Inflates the answer row layout into parent through BaseViewHolder.generateView.
        return new AnswerQuestionHolder(BaseViewHolder.generateView(parent, R.layout.item_list_speech_question_answer));
    }
}
