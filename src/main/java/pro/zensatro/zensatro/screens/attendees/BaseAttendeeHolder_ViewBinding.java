/*
 * Fills the three view fields of BaseAttendeeHolder from a row's views by id and nulls them on
 * unbind. There is no base binding and there are no click listeners, so unbind only clears fields.
 * Calling it twice throws.
 */
package pro.zensatro.zensatro.screens.attendees;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class BaseAttendeeHolder_ViewBinding implements Unbinder {
  private BaseAttendeeHolder target;

  @UiThread
  public BaseAttendeeHolder_ViewBinding(BaseAttendeeHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the row lacks the id or the view has
    // another type.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.attendee_avatar, "field 'avatarView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.attendee_name, "field 'nameView'", TextView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.attendee_info, "field 'infoView'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseAttendeeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.nameView = null;
    target.infoView = null;
  }
}
