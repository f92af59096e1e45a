/*
 * Binds an attendee row of a team. The base binding fills the shared attendee fields, then this
 * binding adds the earned_count text view. unbind clears earnedCount first, then hands off to the
 * base unbind.
 */
package pro.zensatro.zensatro.screens.teams;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.attendees.BaseAttendeeHolder_ViewBinding;

public class TeamUserHolder_ViewBinding extends BaseAttendeeHolder_ViewBinding {
  private TeamUserHolder target;

  @UiThread
  public TeamUserHolder_ViewBinding(TeamUserHolder target, View source) {
    super(target, source);

    this.target = target;

    target.earnedCount = Utils.findRequiredViewAsType(source, R.id.earned_count, "field 'earnedCount'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamUserHolder target = this.target;
    // A second unbind is rejected here, before the base unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.earnedCount = null;

    super.unbind();
  }
}
