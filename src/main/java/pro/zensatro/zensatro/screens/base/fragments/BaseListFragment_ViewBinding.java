/*
 * Adds the RecyclerView to the ButterKnife binding chain: the parent binds the empty-state views
 * first, and unbind clears the list before calling the parent.
 */
package pro.zensatro.zensatro.screens.base.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class BaseListFragment_ViewBinding extends BaseEmptyFragment_ViewBinding {
  private BaseListFragment target;

  @UiThread
  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Subclass fields are cleared before super.unbind, reversing the construction order.
    target.recyclerView = null;

    super.unbind();
  }
}
