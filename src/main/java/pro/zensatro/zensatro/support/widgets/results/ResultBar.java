/*
 * A vertical row for one survey answer, showing its name, its percentage as text and a rounded
 * progress bar. setAnswer keeps the answer's id so the caller can later match results to this bar
 * through getAnswerId. updateRating then shows the given percent on both the label and the bar.
 */
package pro.zensatro.zensatro.support.widgets.results;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.surveys.Answer;

/**
 * One answer of a survey with the share of votes it has got.
 */
public class ResultBar extends LinearLayout {

    private final TextView nameView;
    private final TextView percentView;
    private final RoundCornerProgressBar progressBar;
    /**
     * Stays 0 until setAnswer is called.
     */
    private int answerId;

    public ResultBar(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Inflating with this view as the root attaches the layout's views to this bar, so the
        // findViewById calls below can find them.
        inflate(context, R.layout.view_result_bar, this);
        nameView = findViewById(R.id.result_name);
        percentView = findViewById(R.id.result_percent);
        progressBar = findViewById(R.id.result_progress);
    }

    public void setAnswer(Answer answer) {
        answerId = answer.getId();
        nameView.setText(answer.getName());
    }

    public int getAnswerId() {
        return answerId;
    }

    public void updateRating(int percent) {
        progressBar.setProgress(percent);
        // The same number drives both the bar and the label. For example, 42 fills the bar to 42
        // and shows "42%".
        percentView.setText(percent + "%");
    }
}
