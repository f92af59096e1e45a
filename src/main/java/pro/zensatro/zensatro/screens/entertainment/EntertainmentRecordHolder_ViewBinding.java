/*
 * Finds the six views of an EntertainmentRecordHolder in its row layout and nulls them again on
 * unbind. Each lookup checks the view's type and raises an exception naming the field if the id is
 * missing or the type differs, so the record layout must contain all six ids.
 */
package pro.zensatro.zensatro.screens.entertainment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class EntertainmentRecordHolder_ViewBinding implements Unbinder {

  private EntertainmentRecordHolder target;

  @UiThread
  public EntertainmentRecordHolder_ViewBinding(EntertainmentRecordHolder target, View source) {
    this.target = target;

    // The record_gradient view must be a LinearLayout or the cast check fails.
    target.gradientView = Utils.findRequiredViewAsType(source, R.id.record_gradient, "field 'gradientView'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.record_picture, "field 'imageView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.record_name, "field 'nameView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.record_desc, "field 'descView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.record_address, "field 'addressView'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.record_phone, "field 'phoneView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntertainmentRecordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.gradientView = null;
    target.imageView = null;
    target.nameView = null;
    target.descView = null;
    target.addressView = null;
    target.phoneView = null;
  }
}
