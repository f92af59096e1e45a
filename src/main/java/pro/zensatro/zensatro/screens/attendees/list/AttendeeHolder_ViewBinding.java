/*
 * Butter Knife binding for AttendeeHolder. It runs the base holder's binding first, then looks up
 * the favorite icon. unbind clears that icon before handing off to the base unbind.
 */
package pro.zensatro.zensatro.screens.attendees.list;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.attendees.BaseAttendeeHolder_ViewBinding;

public class AttendeeHolder_ViewBinding extends BaseAttendeeHolder_ViewBinding {
  private AttendeeHolder target;

  public AttendeeHolder_ViewBinding(AttendeeHolder target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout has no attendee_favorite_icon or it is not an
    // ImageView. The quoted field name is used in that error message.
    target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.attendee_favorite_icon, "field 'favoriteIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AttendeeHolder target = this.target;
    // Calling unbind a second time fails fast, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoriteIcon = null;

    super.unbind();
  }
}
