/*
 * Fills the team page header from a Team: an avatar loaded by Glide with a team placeholder when
 * the load fails, the name, and formatted place and points strings.
 */
package pro.zensatro.zensatro.screens.teams;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.teams.Team;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

/**
 * The team page's header: avatar, name, place in the ranking and points.
 */
public class TeamHeaderHolder extends BaseViewHolder {

    @BindView(R.id.team_avatar) ImageView teamAvatar;
    @BindView(R.id.team_name) TextView teamName;
    @BindView(R.id.team_place) TextView teamPlace;
    @BindView(R.id.team_balance) TextView teamBalance;

    public TeamHeaderHolder(View itemView) {
        super(itemView);
    }

    public void bind(Team team) {
        // A null team leaves all four views as they were.
        if (team == null) return;
        // If the load fails, the avatar shows the team placeholder drawable.
        Glide.with(getContext()).load(team.getAvatar()).error(R.drawable.placeholder_team).into(teamAvatar);
        teamName.setText(team.getName());
        // Place and points are passed as format arguments to the team_place and team_points
        // strings, so the wording comes from the resources.
        teamPlace.setText(getContext().getString(R.string.team_place, team.getPlace()));
        teamBalance.setText(getContext().getString(R.string.team_points, team.getPoints()));
    }

    public static TeamHeaderHolder create(ViewGroup parent) {
        return new TeamHeaderHolder(generateView(parent, R.layout.item_list_team_header));
    }
}
