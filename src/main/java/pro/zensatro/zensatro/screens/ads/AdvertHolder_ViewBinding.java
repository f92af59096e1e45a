/*
 * Looks up the title, date and icon views inside one list item view and assigns them to the
 * AdvertHolder fields; unbind nulls those fields and the target.
 */
package pro.zensatro.zensatro.screens.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class AdvertHolder_ViewBinding implements Unbinder {
  private AdvertHolder target;

  public AdvertHolder_ViewBinding(AdvertHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is absent or belongs
    // to a view of another type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.advert_title, "field 'titleView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.advert_date, "field 'dateView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.advert_icon, "field 'iconView'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdvertHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.dateView = null;
    target.iconView = null;
  }
}
