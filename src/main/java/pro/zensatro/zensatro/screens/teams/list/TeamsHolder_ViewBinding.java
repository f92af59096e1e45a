/*
 * Looks up seven views of a team row inside the given row view and stores them in TeamsHolder's
 * fields. The whole row is stored as rootView, which TeamsAdapter uses for clicks. The other six
 * fields are the avatar, name, points text, a RoundCornerProgressBar, its icon and the place text.
 * unbind sets all seven fields to null and throws if bindings were already cleared.
 */
package pro.zensatro.zensatro.screens.teams.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import pro.zensatro.zensatro.R;

public class TeamsHolder_ViewBinding implements Unbinder {
  private TeamsHolder target;

  @UiThread
  public TeamsHolder_ViewBinding(TeamsHolder target, View source) {
    this.target = target;

    // rootView is looked up as a plain View, with no type check; each of the other lookups also
    // checks the view's type.
    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    target.teamAvatarView = Utils.findRequiredViewAsType(source, R.id.team_avatar, "field 'teamAvatarView'", ImageView.class);
    target.teamNameView = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamNameView'", TextView.class);
    target.pointsView = Utils.findRequiredViewAsType(source, R.id.points, "field 'pointsView'", TextView.class);
    // Throws if points_bar is missing or is not a RoundCornerProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.points_bar, "field 'progressBar'", RoundCornerProgressBar.class);
    target.teamProgressBarIcon = Utils.findRequiredViewAsType(source, R.id.imageView_icon, "field 'teamProgressBarIcon'", ImageView.class);
    target.teamPlaceView = Utils.findRequiredViewAsType(source, R.id.teamPlaceView, "field 'teamPlaceView'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamsHolder target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.teamAvatarView = null;
    target.teamNameView = null;
    target.pointsView = null;
    target.progressBar = null;
    target.teamProgressBarIcon = null;
    target.teamPlaceView = null;
  }
}
