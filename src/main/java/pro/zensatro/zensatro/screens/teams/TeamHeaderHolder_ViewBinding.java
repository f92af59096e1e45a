/*
 * Looks up the four views of a team header row (avatar, name, place and balance) inside the given
 * row view and stores them in the holder's fields. unbind sets all four fields back to null and
 * fails if it is called a second time.
 */
package pro.zensatro.zensatro.screens.teams;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class TeamHeaderHolder_ViewBinding implements Unbinder {
  private TeamHeaderHolder target;

  @UiThread
  public TeamHeaderHolder_ViewBinding(TeamHeaderHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or if the view found has another
    // type.
    target.teamAvatar = Utils.findRequiredViewAsType(source, R.id.team_avatar, "field 'teamAvatar'", ImageView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", TextView.class);
    target.teamPlace = Utils.findRequiredViewAsType(source, R.id.team_place, "field 'teamPlace'", TextView.class);
    target.teamBalance = Utils.findRequiredViewAsType(source, R.id.team_balance, "field 'teamBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamHeaderHolder target = this.target;
    // target is cleared before the fields, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamAvatar = null;
    target.teamName = null;
    target.teamPlace = null;
    target.teamBalance = null;
  }
}
