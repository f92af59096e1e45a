/*
 * Connects a RecordHolder's six view fields to the views in its row and later releases them. The
 * constructor looks up each id in the row view, and ButterKnife's required lookup throws if a view
 * is missing or has the wrong type. unbind sets the same fields to null and works only once per
 * binding.
 */
package pro.zensatro.zensatro.screens.reference;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class RecordHolder_ViewBinding implements Unbinder {
  private RecordHolder target;

  public RecordHolder_ViewBinding(RecordHolder target, View source) {
    this.target = target;

    target.gradientView = Utils.findRequiredViewAsType(source, R.id.record_gradient, "field 'gradientView'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.record_picture, "field 'imageView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.record_name, "field 'nameView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.record_desc, "field 'descView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.record_address, "field 'addressView'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.record_phone, "field 'phoneView'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordHolder target = this.target;
    // A second unbind finds target already null and fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the holder before it clears the holder's fields.
    this.target = null;

    target.gradientView = null;
    target.imageView = null;
    target.nameView = null;
    target.descView = null;
    target.addressView = null;
    target.phoneView = null;
  }
}
