/*
 * Wires the views of EntertainmentActivity from its layout after the base bindings are set, and
 * clears them again on unbind. Each lookup fails with an exception naming the field if the id is
 * missing or the view has another type.
 */
package pro.zensatro.zensatro.screens.entertainment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class EntertainmentActivity_ViewBinding extends BaseActivity_ViewBinding {

    private EntertainmentActivity target;

    @UiThread
    public EntertainmentActivity_ViewBinding(EntertainmentActivity target) {
        // Without an explicit root, views are searched in the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EntertainmentActivity_ViewBinding(EntertainmentActivity target,
                                             View source) {
        super(target, source);

        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // emptyLayout is declared as a plain View, so no type check is applied to it.
        target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EntertainmentActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.emptyLayout = null;
        target.emptyImage = null;
        target.emptyText = null;

        // Base fields are released last, after this class's own fields are nulled.
        super.unbind();
    }
}
