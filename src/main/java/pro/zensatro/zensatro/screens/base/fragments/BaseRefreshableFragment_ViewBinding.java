/*
 * Extends the list binding with the SwipeRefreshLayout, so a refreshable fragment's layout needs
 * the refresh layout, recycler view and all three empty-state views; unbind releases them from the
 * innermost class outwards.
 */
package pro.zensatro.zensatro.screens.base.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class BaseRefreshableFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private BaseRefreshableFragment target;

  @UiThread
  public BaseRefreshableFragment_ViewBinding(BaseRefreshableFragment target, View source) {
    super(target, source);

    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseRefreshableFragment target = this.target;
    // Each level keeps its own target, so a repeated unbind throws here first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;

    super.unbind();
  }
}
