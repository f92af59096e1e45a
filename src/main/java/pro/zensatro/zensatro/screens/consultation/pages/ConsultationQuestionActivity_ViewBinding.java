/*
 * Binds ConsultationQuestionActivity's four TextViews and its like button, and routes like-button
 * clicks to onLikeClick. unbind clears the fields, detaches the click listener and then lets the
 * base activity binding unbind; a second unbind throws.
 */
package pro.zensatro.zensatro.screens.consultation.pages;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class ConsultationQuestionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConsultationQuestionActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View viewLIKE;

  public ConsultationQuestionActivity_ViewBinding(ConsultationQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultationQuestionActivity_ViewBinding(final ConsultationQuestionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.questionView = Utils.findRequiredViewAsType(source, R.id.consultation_question, "field 'questionView'", TextView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.consultation_user, "field 'userView'", TextView.class);
    target.answerView = Utils.findRequiredViewAsType(source, R.id.consultation_answer, "field 'answerView'", TextView.class);
    target.likesView = Utils.findRequiredViewAsType(source, R.id.consultation_likes, "field 'likesView'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is found once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.consultation_like, "field 'likeButton' and method 'onLikeClick'");
    target.likeButton = Utils.castView(view, R.id.consultation_like, "field 'likeButton'", Button.class);
    viewLIKE = view;
    // Butterknife's debouncing listener drops rapid repeat taps, so a double tap does not send two
    // like requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClick();
      }
    });
  }

  @Override
  public void unbind() {
    ConsultationQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionView = null;
    target.userView = null;
    target.answerView = null;
    target.likesView = null;
    target.likeButton = null;

    // Detaching the listener drops the view's reference to the old target.
    viewLIKE.setOnClickListener(null);
    viewLIKE = null;

    // Base bindings are cleared last.
    super.unbind();
  }
}
