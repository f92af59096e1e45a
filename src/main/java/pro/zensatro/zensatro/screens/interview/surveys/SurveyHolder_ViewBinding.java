/*
 * Attaches SurveyHolder's title, state and indicator fields to views inside a row and detaches
 * them on unbind.
 */
package pro.zensatro.zensatro.screens.interview.surveys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class SurveyHolder_ViewBinding implements Unbinder {
    private SurveyHolder target;

    public SurveyHolder_ViewBinding(SurveyHolder target, View source) {
        this.target = target;

        // Lookups run against the row view passed in and throw if an id is missing or the view
        // type differs.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.survey_title, "field 'titleView'", TextView.class);
        target.stateView = Utils.findRequiredViewAsType(source, R.id.survey_state, "field 'stateView'", TextView.class);
        target.indicatorView = Utils.findRequiredViewAsType(source, R.id.survey_indicator, "field 'indicatorView'", ImageView.class);
    }

    @Override
    public void unbind() {
        SurveyHolder target = this.target;
        // Implements Unbinder directly, so there is no parent binding to release; a repeated
        // unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.stateView = null;
        target.indicatorView = null;
    }
}
