/*
 * Binds MapFragment's view fields to their views in the inflated layout and clears them again. The
 * constructor lets the base binding fill the inherited fields first, then looks up each id in
 * source. Each lookup is required, so a layout missing one of these ids, or holding a view of
 * another type, fails at bind time rather than later. unbind must be called once: it drops the
 * target, nulls every field, then lets the base clear its own.
 */
package pro.zensatro.zensatro.screens.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.fragments.BaseEmptyFragment_ViewBinding;

public class MapFragment_ViewBinding extends BaseEmptyFragment_ViewBinding {
  private MapFragment target;

  public MapFragment_ViewBinding(MapFragment target, View source) {
    super(target, source);

    this.target = target;

    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.map_info_layout, "field 'infoLayout'", ViewGroup.class);
    target.infoPlaceTextView = Utils.findRequiredViewAsType(source, R.id.map_info_place, "field 'infoPlaceTextView'", TextView.class);
    target.infoTitleTextView = Utils.findRequiredViewAsType(source, R.id.map_info_title, "field 'infoTitleTextView'", TextView.class);
    target.infoGroupTextView = Utils.findRequiredViewAsType(source, R.id.map_info_group, "field 'infoGroupTextView'", TextView.class);
    target.infoButton = Utils.findRequiredView(source, R.id.map_info_button, "field 'infoButton'");
    target.marker = Utils.findRequiredViewAsType(source, R.id.map_marker, "field 'marker'", ImageView.class);
    target.mapImageView = Utils.findRequiredViewAsType(source, R.id.map_image, "field 'mapImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoLayout = null;
    target.infoPlaceTextView = null;
    target.infoTitleTextView = null;
    target.infoGroupTextView = null;
    target.infoButton = null;
    target.marker = null;
    target.mapImageView = null;

    super.unbind();
  }
}
