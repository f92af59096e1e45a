/*
 * Binds the views and the send button of QuestQuestionActivity on top of the fields bound by
 * BaseActivity_ViewBinding; a click on the send view calls onSendClick, and unbind clears the
 * fields, removes the click listener and then lets the base class unbind.
 */
package pro.zensatro.zensatro.screens.quest.quests;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class QuestQuestionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuestQuestionActivity target;

  private View viewSEND;

  public QuestQuestionActivity_ViewBinding(QuestQuestionActivity target) {
    // With no source given, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QuestQuestionActivity_ViewBinding(final QuestQuestionActivity target, View source) {
    // The base binding runs first, then this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing or the view has another class.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.quest_question_name, "field 'nameView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.quest_question_desc, "field 'descView'", TextView.class);
    target.answerLayout = Utils.findRequiredView(source, R.id.quest_question_answer_layout, "field 'answerLayout'");
    target.answerView = Utils.findRequiredViewAsType(source, R.id.quest_question_answer, "field 'answerView'", EditText.class);
    target.answeredView = Utils.findRequiredView(source, R.id.quest_question_answered, "field 'answeredView'");
    view = Utils.findRequiredView(source, R.id.quest_question_send, "method 'onSendClick'");
    // The send view is kept so unbind can remove its listener.
    viewSEND = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a burst of taps reaches onSendClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    QuestQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.descView = null;
    target.answerLayout = null;
    target.answerView = null;
    target.answeredView = null;

    // Removing the listener stops the button from calling into an activity whose fields are now
    // null.
    viewSEND.setOnClickListener(null);
    viewSEND = null;

    // The base unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
