/*
 * Looks up the photo holder's image, like icon and like counter views by id when constructed, and
 * nulls them on unbind so the holder no longer references them.
 */
package pro.zensatro.zensatro.screens.gallery.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class GalleryHolder_ViewBinding implements Unbinder {
  private GalleryHolder target;

  public GalleryHolder_ViewBinding(GalleryHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the layout or the view has another type, so
    // construction fails at the first absent view.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", ImageView.class);
    target.iconLikeView = Utils.findRequiredViewAsType(source, R.id.icon_like_view, "field 'iconLikeView'", ImageView.class);
    target.likeCounterView = Utils.findRequiredViewAsType(source, R.id.like_counter_view, "field 'likeCounterView'", TextView.class);
  }

  @Override
  public void unbind() {
    GalleryHolder target = this.target;
    // unbind may run only once; target is cleared before the fields, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.iconLikeView = null;
    target.likeCounterView = null;
  }
}
