/*
 * Fills one ranking row: an avatar with a team placeholder when the load fails, the name, the
 * points text, the place number, and a progress bar whose maximum is the points the caller passes
 * in.
 */
package pro.zensatro.zensatro.screens.teams.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.teams.Team;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

/**
 * A team of the ranking: its points also as a bar against the leader's points.
 */
public class TeamsHolder extends BaseViewHolder {

    @BindView(R.id.root) View rootView;
    @BindView(R.id.team_avatar) ImageView teamAvatarView;
    @BindView(R.id.team_name) TextView teamNameView;
    @BindView(R.id.points) TextView pointsView;
    @BindView(R.id.points_bar) RoundCornerProgressBar progressBar;
    @BindView(R.id.imageView_icon) ImageView teamProgressBarIcon;
    @BindView(R.id.teamPlaceView) TextView teamPlaceView;

    public TeamsHolder(View itemView) {
        super(itemView);
    }

    public void bind(Team team, int maxPoints) {
        Glide.with(getContext()).load(team.getAvatar()).error(R.drawable.placeholder_team).into(teamAvatarView);
        teamNameView.setText(team.getName());
        pointsView.setText(getContext().getString(R.string.team_points, team.getPoints()));
        // The maximum is at least 1, so a ranking in which every team has 0 points still gets a
        // valid bar. Example: with a leader at 200 points, a team with 50 points fills a quarter
        // of the bar.
        progressBar.setMax(Math.max(maxPoints, 1));
        progressBar.setProgress(team.getPoints());
        // String.valueOf makes the place text, so setText does not read the int as a resource id.
        teamPlaceView.setText(String.valueOf(team.getPlace()));
    }

    public static TeamsHolder create(ViewGroup parent) {
        return new TeamsHolder(generateView(parent, R.layout.item_list_team));
    }
}
