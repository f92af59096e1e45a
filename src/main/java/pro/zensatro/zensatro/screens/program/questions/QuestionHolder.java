/*
 * Shows a top-level question row: bind copies a SpeechQuestion into the bound views, while
 * SpeechQuestionAdapter attaches the like and answer click handlers to likeView and answerView
 * itself, which is why those fields have package visibility.
 */
package pro.zensatro.zensatro.screens.program.questions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.DateUtils;

/**
 * A question row: author, time, text, likes (the star is filled when the user liked it) and the
 * answer button.
 */
public class QuestionHolder extends BaseViewHolder {

    @BindView(R.id.question_from) TextView fromView;
    @BindView(R.id.question_date) TextView dateView;
    @BindView(R.id.question_content) TextView contentView;
    @BindView(R.id.question_likes) TextView likesView;
    @BindView(R.id.question_like) ImageView likeView;
    @BindView(R.id.question_answer) View answerView;

    public QuestionHolder(View itemView) {
        super(itemView);
    }

    public void bind(SpeechQuestion item) {
        fromView.setText(item.getAuthor());
        // A missing date leaves the date view empty instead of passing null to
        // DateUtils.formatDateTime.
        dateView.setText(item.getDate() == null ? null : DateUtils.formatDateTime(item.getDate()));
        contentView.setText(item.getContent());
        // The count is turned into its decimal text, so 12 likes shows "12".
        likesView.setText(String.valueOf(item.getLikes()));
        // Picks the active star drawable when the current user has liked the question and the
        // inactive one otherwise.
        likeView.setImageResource(item.isLiked() ? R.drawable.ic_star_favorite_active : R.drawable.ic_star_favorite_inactive);
    }

    public static QuestionHolder create(ViewGroup parent) {
        return new QuestionHolder(BaseViewHolder.generateView(parent, R.layout.item_list_speech_question));
    }
}
