/*
 * Looks up ConsultationQuestionHolder's three TextViews in the row view and nulls them on unbind,
 * which may happen only once.
 */
package pro.zensatro.zensatro.screens.consultation.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class ConsultationQuestionHolder_ViewBinding implements Unbinder {
  private ConsultationQuestionHolder target;

  public ConsultationQuestionHolder_ViewBinding(ConsultationQuestionHolder target, View source) {
    this.target = target;

    // A required lookup fails when the layout lacks the id or the view isn't a TextView; the
    // quoted text names the field in that error.
    target.questionView = Utils.findRequiredViewAsType(source, R.id.consultation_question, "field 'questionView'", TextView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.consultation_user, "field 'userView'", TextView.class);
    target.likesView = Utils.findRequiredViewAsType(source, R.id.consultation_likes, "field 'likesView'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsultationQuestionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw above.
    this.target = null;

    target.questionView = null;
    target.userView = null;
    target.likesView = null;
  }
}
