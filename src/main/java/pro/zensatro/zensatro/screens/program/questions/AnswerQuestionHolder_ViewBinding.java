/*
 * Butter Knife binding for AnswerQuestionHolder. The constructor fills fromView and contentView
 * from the holder's view, and unbind nulls them. Unlike the activity bindings it has no base
 * class, so unbind has nothing further to chain to.
 */
package pro.zensatro.zensatro.screens.program.questions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class AnswerQuestionHolder_ViewBinding implements Unbinder {

    private AnswerQuestionHolder target;

    public AnswerQuestionHolder_ViewBinding(AnswerQuestionHolder target, View source) {
        this.target = target;

        target.fromView = Utils.findRequiredViewAsType(source, R.id.question_from, "field 'fromView'",
                TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'contentView'",
                TextView.class);
    }

    @Override
    public void unbind() {
        AnswerQuestionHolder target = this.target;
        // Clearing target first means unbind works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fromView = null;
        target.contentView = null;
    }
}
