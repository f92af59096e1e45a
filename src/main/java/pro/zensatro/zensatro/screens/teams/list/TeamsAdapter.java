/*
 * Lists all teams as rows, each bound together with maxPoints, the points of the first team in the
 * list. That value is the highest score only when the list arrives sorted by points, high to low,
 * as TeamsFragment sorts it. Clicks on a row's root view report that row's team.
 */
package pro.zensatro.zensatro.screens.teams.list;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.teams.Team;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class TeamsAdapter extends BaseAdapter<TeamsHolder> {

    private List<Team> teams = new ArrayList<>();
    private ItemClickListener listener;
    /**
     * For example, teams with 120, 80 and 30 points give a maxPoints of 120 for every row.
     */
    private int maxPoints;

    @Override public TeamsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TeamsHolder.create(parent);
    }

    @Override public void onBindViewHolder(TeamsHolder holder, int position) {
        final Team team = teams.get(position);
        holder.bind(team, maxPoints);
        // The handler captures this row's team, and listener is read at click time.
        holder.rootView.setOnClickListener(view -> {
            if (listener != null)
                listener.onItemClick(team);
        });
    }

    @Override public int getItemCount() {
        return teams.size();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<Team> teams) {
        this.teams = teams;
        // For a null or empty list, maxPoints keeps its earlier value.
        if(teams != null && !teams.isEmpty()){
            maxPoints = teams.get(0).getPoints();
        }
        notifyDataSetChanged();
    }

    interface ItemClickListener {
        void onItemClick(Team team);
    }
}
