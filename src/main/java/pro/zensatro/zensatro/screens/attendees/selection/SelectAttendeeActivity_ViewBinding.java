/*
 * Butter Knife binding for SelectAttendeeActivity. The one-argument constructor binds against the
 * window's decor view. The two-argument constructor runs the base binding, then looks up five
 * views by id. unbind clears those five fields and then calls the base unbind.
 */
package pro.zensatro.zensatro.screens.attendees.selection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class SelectAttendeeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectAttendeeActivity target;

  public SelectAttendeeActivity_ViewBinding(SelectAttendeeActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public SelectAttendeeActivity_ViewBinding(SelectAttendeeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequired call throws if its id is missing or the view has the wrong type. The
    // quoted field name goes into that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // emptyLayout is declared as a plain View, so no type check is needed here.
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAttendeeActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.emptyImage = null;
    target.emptyText = null;

    // The base unbind runs only after this class has cleared its own fields.
    super.unbind();
  }
}
