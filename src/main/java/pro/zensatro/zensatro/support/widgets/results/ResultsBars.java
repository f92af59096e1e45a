/*
 * Shows one ResultBar for each survey Answer inside the listResult container of the inflated
 * view_results_bar layout. It then fills in each bar's percentage from Result objects by matching
 * ids. setAnswers stores the answers and calls init, which rebuilds resultBars in the same order
 * as answers. updateResults needs resultBars, so it must come after init has run at least once.
 * The answers list is kept as given and read again on every init.
 */
package pro.zensatro.zensatro.support.widgets.results;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.surveys.Answer;
import pro.zensatro.zensatro.models.content.surveys.Result;

public class ResultsBars extends LinearLayout {

    private ArrayList<Answer> answers;

    private ArrayList<ResultBar> resultBars;

    private LinearLayout llListResults;

    public ResultsBars(Context context) {
        this(context, null);

    }

    public ResultsBars(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public ResultsBars(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity, because any other context makes this cast throw
        // ClassCastException.
        LayoutInflater layoutInflater = ((Activity) getContext()).getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.view_results_bar, this, true);
        llListResults = view.findViewById(R.id.listResult);
    }

    public void setAnswers(ArrayList<Answer> answers) {
        this.answers = answers;
        init();
    }

    /**
     * This returns 0 before setAnswers has been called.
     */
    public int getAnswerSize() {
        if (answers != null)
            return answers.size();
        return 0;
    }

    public void init() {
        // Clearing the old views and list first means repeated calls replace the bars instead of
        // adding duplicates.
        llListResults.removeAllViews();
        resultBars = new ArrayList<>();
        // This requires answers to be non-null, so it fails if called before setAnswers.
        for (int i = 0; i < answers.size(); i++) {
            ResultBar resultBar = new ResultBar(getContext());
            resultBar.setAnswer(answers.get(i));
            resultBars.add(resultBar);
            llListResults.addView(resultBar);
        }
    }

    /**
     * Each result goes to the first bar with the same answer id. For example, results [id 7, 40%]
     * with bars for ids [3, 7] update only the second bar to 40. Results that match no bar are
     * ignored, and bars without a result keep their earlier rating.
     */
    public void updateResults(List<Result> baseResults) {

        for (int i = 0; i < baseResults.size(); i++) {
            for (int j = 0; j < resultBars.size(); j++) {
                Result result = baseResults.get(i);
                if (result.getId() == resultBars.get(j).getAnswerId()) {
                    resultBars.get(j).updateRating(result.getPercent());
                    // Stopping at the first match means that if two bars share an id, only the
                    // earlier one is updated.
                    break;
                }
            }
        }
    }
}
