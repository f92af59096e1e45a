/*
 * Looks up the name view of an EntertainmentHolder in its row and releases it on unbind; a missing
 * or mistyped reference_name view raises an exception naming the field.
 */
package pro.zensatro.zensatro.screens.entertainment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class EntertainmentHolder_ViewBinding implements Unbinder {
  private EntertainmentHolder target;

  @UiThread
  public EntertainmentHolder_ViewBinding(EntertainmentHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.reference_name, "field 'nameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntertainmentHolder target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
  }
}
