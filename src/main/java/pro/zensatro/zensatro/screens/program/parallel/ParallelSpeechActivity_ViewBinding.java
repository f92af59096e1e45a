/*
 * Butter Knife binding for ParallelSpeechActivity. It fills recyclerView from the layout and nulls
 * it again in unbind. The one-argument constructor uses the window's decor view as the place to
 * look up views.
 */
package pro.zensatro.zensatro.screens.program.parallel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class ParallelSpeechActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ParallelSpeechActivity target;

    public ParallelSpeechActivity_ViewBinding(ParallelSpeechActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ParallelSpeechActivity_ViewBinding(ParallelSpeechActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws if no view with this id exists or if it is not a RecyclerView. The description
        // string is used in that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        ParallelSpeechActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
