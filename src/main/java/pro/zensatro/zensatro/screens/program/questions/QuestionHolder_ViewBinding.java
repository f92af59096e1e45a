/*
 * Wires the six annotated fields of QuestionHolder to views found in the row's view tree and
 * clears them again: the constructor looks each view up by id in source, and unbind drops the
 * holder reference and nulls every field.
 */
package pro.zensatro.zensatro.screens.program.questions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class QuestionHolder_ViewBinding implements Unbinder {
  private QuestionHolder target;

  @UiThread
  public QuestionHolder_ViewBinding(QuestionHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from source; the
    // AsType variant also throws when the view has another class.
    target.fromView = Utils.findRequiredViewAsType(source, R.id.question_from, "field 'fromView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.question_date, "field 'dateView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'contentView'", TextView.class);
    target.likesView = Utils.findRequiredViewAsType(source, R.id.question_likes, "field 'likesView'", TextView.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.question_like, "field 'likeView'", ImageView.class);
    // answerView is declared as a plain View, so it needs no cast and uses findRequiredView.
    target.answerView = Utils.findRequiredView(source, R.id.question_answer, "field 'answerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionHolder target = this.target;
    // unbind may run only once: target is cleared on the first call, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromView = null;
    target.dateView = null;
    target.contentView = null;
    target.likesView = null;
    target.likeView = null;
    target.answerView = null;
  }
}
