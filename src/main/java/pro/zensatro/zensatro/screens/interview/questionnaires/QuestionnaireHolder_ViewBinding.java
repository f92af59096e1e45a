package pro.zensatro.zensatro.screens.interview.questionnaires;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

/**
 * Fills the name and indicator views. A second unbind throws because target is already null.
 */
public class QuestionnaireHolder_ViewBinding implements Unbinder {
  private QuestionnaireHolder target;

  public QuestionnaireHolder_ViewBinding(QuestionnaireHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.questionnaire_name, "field 'nameView'", TextView.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.questionnaire_indicator, "field 'indicatorView'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuestionnaireHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.indicatorView = null;
  }
}
