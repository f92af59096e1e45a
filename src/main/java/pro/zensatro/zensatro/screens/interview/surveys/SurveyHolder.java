/*
 * Draws one survey row: the name, a coloured state label, and an indicator that is visible only
 * after the user has voted. create inflates the row from item_list_survey.
 */
package pro.zensatro.zensatro.screens.interview.surveys;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.surveys.Survey;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

class SurveyHolder extends BaseViewHolder {

    @BindView(R.id.survey_title)
    TextView titleView;

    @BindView(R.id.survey_state)
    TextView stateView;

    @BindView(R.id.survey_indicator)
    ImageView indicatorView;

    SurveyHolder(View itemView) {
        super(itemView);
    }

    public void bind(Survey item) {
        Context context = itemView.getContext();
        titleView.setText(item.getName());
        int stateTextRes = 0;
        int stateColorRes = 0;
        // State 0 maps to the upcoming text and colour, 1 to going and 2 to finished; each case
        // sets both a string and a colour resource.
        switch (item.getState()) {
            case 0:
                stateTextRes = R.string.surveys_state_upcoming;
                stateColorRes = R.color.survey_state_upcoming;
                break;
            case 1:
                stateTextRes = R.string.surveys_state_going;
                stateColorRes = R.color.survey_state_going;
                break;
            case 2:
                // A finished survey that allows custom answers but has an answer count of 0 gets
                // its own finished label, with the same finished colour.
                if (item.isAllowCustomAnswer() && item.getAnswersCount() == 0) {
                    stateTextRes = R.string.surveys_state_finished_custom_and_stopped;
                } else {
                    stateTextRes = R.string.surveys_state_finished;
                }
                stateColorRes = R.color.survey_state_finished;
                break;
        }
        // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does not shift
        // between voted and unvoted surveys.
        indicatorView.setVisibility(item.isVoted() ? View.VISIBLE : View.INVISIBLE);
        stateView.setText(stateTextRes);
        // ContextCompat.getColor resolves the colour resource against the row's context.
        stateView.setTextColor(ContextCompat.getColor(context, stateColorRes));
    }

    public static SurveyHolder create(ViewGroup parent) {
        View itemView = generateView(parent, R.layout.item_list_survey);
        return new SurveyHolder(itemView);
    }
}
