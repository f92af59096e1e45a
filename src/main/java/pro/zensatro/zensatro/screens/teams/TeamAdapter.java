/*
 * Adapts one team and its attendees to a RecyclerView. Position 0 is always a header bound to the
 * Team, and positions 1 to n show team_users[position - 1]. For example, with 3 attendees
 * getItemCount returns 4, and position 2 binds the attendee at index 1. update replaces both the
 * team and the list and redraws everything. Row clicks go to the Listener set through setListener.
 */
package pro.zensatro.zensatro.screens.teams;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.teams.Team;
import pro.zensatro.zensatro.models.content.users.Attendee;

public class TeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Starts empty, so before the first update the list shows only the header, bound to a null
     * team.
     */
    private List<Attendee> team_users = new ArrayList<>();
    private Team team;

    private Listener listener;

    public interface Listener {
        void onItemClick(Attendee item);
    }

    public void update(List<Attendee> list, Team team) {
        this.team = team;
        // The caller's list is stored as given, not copied.
        this.team_users = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return TeamUserHolder.create(parent);
        } else {
            return TeamHeaderHolder.create(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class is used to tell the two view types apart; it matches the types
        // created in onCreateViewHolder.
        if (holder instanceof TeamUserHolder) {
            final Attendee profile = team_users.get(position - 1);
            ((TeamUserHolder) holder).bind(profile);
            // A new click listener is set on every bind, so a recycled row always reports the
            // attendee it currently shows. listener is read at click time, so a listener set after
            // binding still receives clicks.
            holder.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(profile);
                }
            });
        } else if (holder instanceof TeamHeaderHolder) {
            ((TeamHeaderHolder) holder).bind(team);
        }
    }

    @Override
    public long getItemId(int position) {
        // The header always has id 0; every other row uses its attendee's id.
        if (position > 0)
            return team_users.get(position - 1).getId();
        else
            return 0;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header row, which is shown even when the team has no attendees.
        return team_users.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }
}
