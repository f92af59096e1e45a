/*
 * Binds the three text views of AdvertActivity by resource id and clears them again on unbind,
 * chaining to the base activity binding through super calls.
 */
package pro.zensatro.zensatro.screens.ads;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class AdvertActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdvertActivity target;

  public AdvertActivity_ViewBinding(AdvertActivity target) {
    // Without an explicit root, the window's decor view is searched, so the whole activity layout
    // is covered.
    this(target, target.getWindow().getDecorView());
  }

  public AdvertActivity_ViewBinding(AdvertActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.advert_title, "field 'titleView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.advert_date, "field 'dateView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.ads_desc, "field 'descView'", TextView.class);
  }

  @Override
  public void unbind() {
    AdvertActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.dateView = null;
    target.descView = null;

    super.unbind();
  }
}
