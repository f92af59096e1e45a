/*
 * Binds the date holder's text view from the item layout and clears that reference again on
 * unbind.
 */
package pro.zensatro.zensatro.screens.gallery.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class GalleryDateHolder_ViewBinding implements Unbinder {
  private GalleryDateHolder target;

  public GalleryDateHolder_ViewBinding(GalleryDateHolder target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a TextView.
    target.photoDateView = Utils.findRequiredViewAsType(source, R.id.photo_date_view, "field 'photoDateView'", TextView.class);
  }

  @Override
  public void unbind() {
    GalleryDateHolder target = this.target;
    // A second unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoDateView = null;
  }
}
