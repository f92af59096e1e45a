/*
 * Connects SurveyActivity's five @BindView fields to views in its layout and releases them on
 * unbind, on top of the base activity bindings.
 */
package pro.zensatro.zensatro.screens.interview.surveys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;
import pro.zensatro.zensatro.support.widgets.results.ResultsBars;

public class SurveyActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SurveyActivity target;

    public SurveyActivity_ViewBinding(SurveyActivity target) {
        // Without an explicit root, views are looked up under the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SurveyActivity_ViewBinding(SurveyActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type,
        // naming the field in the message.
        target.textViewName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textViewName'", TextView.class);
        target.textViewQuestion = Utils.findRequiredViewAsType(source, R.id.text_question, "field 'textViewQuestion'", TextView.class);
        target.linearLayoutAnswers = Utils.findRequiredViewAsType(source, R.id.ll_answers, "field 'linearLayoutAnswers'", LinearLayout.class);
        target.linearLayoutResults = Utils.findRequiredViewAsType(source, R.id.ll_results, "field 'linearLayoutResults'", LinearLayout.class);
        target.resultsBars = Utils.findRequiredViewAsType(source, R.id.results_bars, "field 'resultsBars'", ResultsBars.class);
    }

    @Override
    public void unbind() {
        SurveyActivity target = this.target;
        // Unbinding twice throws; the fields are nulled so the activity stops holding the views,
        // and then the base bindings are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewName = null;
        target.textViewQuestion = null;
        target.linearLayoutAnswers = null;
        target.linearLayoutResults = null;
        target.resultsBars = null;

        super.unbind();
    }
}
