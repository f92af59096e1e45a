/*
 * Butter Knife binding for SpeechQuestionActivity. The constructor finds each view field and
 * attaches the two click handlers, and unbind reverses this. The one-argument constructor looks
 * views up in the window's decor view, and the base binding handles what BaseActivity itself
 * binds.
 */
package pro.zensatro.zensatro.screens.program.questions;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.ellipsize.EllipsizeTextView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class SpeechQuestionActivity_ViewBinding extends BaseActivity_ViewBinding {

    private SpeechQuestionActivity target;

    private View sendActionView;
    private View cancelAnswerView;

    public SpeechQuestionActivity_ViewBinding(SpeechQuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SpeechQuestionActivity_ViewBinding(SpeechQuestionActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // has a different type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout,
                "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",
                RecyclerView.class);

        // emptyLayout is declared as a plain View, so it needs no cast to a specific type.
        target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'",
                ImageView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'",
                TextView.class);

        target.questForAnswerView = Utils.findRequiredViewAsType(source, R.id.quest_for_answer_view,
                "field 'questForAnswerView'", LinearLayout.class);
        target.questForAnswerField = Utils.findRequiredViewAsType(source, R.id.quest_for_answer_field,
                "field 'questForAnswerField'", EllipsizeTextView.class);

        target.inputView = Utils.findRequiredViewAsType(source, R.id.send_input, "field 'inputView'",
                EditText.class);

        // The view is kept in a field so that unbind can remove the listener. The description
        // string names the method for the error message.
        sendActionView = Utils.findRequiredView(source, R.id.send_action, "method 'onSendQuestionClick'");
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, which
        // keeps one tap from sending twice.
        sendActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSendQuestionClick();
            }
        });

        cancelAnswerView = Utils.findRequiredView(source, R.id.quest_for_answer_cancel, "method 'onCancelAnswerClick'");
        cancelAnswerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelAnswerClick();
            }
        });
    }

    @Override
    public void unbind() {
        SpeechQuestionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The view fields are nulled in the same order they were bound.
        target.swipeRefreshLayout = null;
        target.recyclerView = null;

        target.emptyLayout = null;
        target.emptyImage = null;
        target.emptyText = null;

        target.questForAnswerView = null;
        target.questForAnswerField = null;

        target.inputView = null;

        // Removing the listeners means the views no longer hold the activity through these
        // callbacks.
        sendActionView.setOnClickListener(null);
        sendActionView = null;
        cancelAnswerView.setOnClickListener(null);
        cancelAnswerView = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
