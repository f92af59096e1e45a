/*
 * ButterKnife binding for BaseEmptyFragment: the constructor looks up the three empty-state views
 * in the inflated source view and assigns them to the fragment, and unbind sets them back to null.
 */
package pro.zensatro.zensatro.screens.base.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class BaseEmptyFragment_ViewBinding implements Unbinder {
  private BaseEmptyFragment target;

  @UiThread
  public BaseEmptyFragment_ViewBinding(BaseEmptyFragment target, View source) {
    this.target = target;

    // The findRequired lookups throw if an id is missing, so every layout used with this fragment
    // needs all three views.
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseEmptyFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.emptyImage = null;
    target.emptyText = null;
  }
}
