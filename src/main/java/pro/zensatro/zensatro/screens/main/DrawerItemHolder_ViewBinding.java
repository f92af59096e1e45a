package pro.zensatro.zensatro.screens.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class DrawerItemHolder_ViewBinding implements Unbinder {
  private DrawerItemHolder target;

  @UiThread
  public DrawerItemHolder_ViewBinding(DrawerItemHolder target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.drawer_item_icon, "field 'iconView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.drawer_item_title, "field 'titleView'", TextView.class);
    target.badgeView = Utils.findRequiredViewAsType(source, R.id.drawer_item_badge, "field 'badgeView'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.titleView = null;
    target.badgeView = null;
  }
}
