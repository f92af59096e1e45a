/*
 * Holds a list of attendees and binds each one to an AttendeeHolder. It reports two kinds of tap
 * to a single Listener: a tap on the whole row and a tap on the favorite icon. update swaps in a
 * whole new list and redraws every row. Row ids come from attendee ids, which is what stable ids
 * need.
 */
package pro.zensatro.zensatro.screens.attendees.list;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class AttendeeAdapter extends BaseAdapter<AttendeeHolder> {

    private List<Attendee> items = new ArrayList<>();
    private Listener listener;

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row because it does
     * not track which rows changed.
     */
    public void update(List<Attendee> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public AttendeeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AttendeeHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(AttendeeHolder holder, int position) {
        Attendee item = items.get(position);
        holder.bind(item);
        // The listener is read when the tap happens, not when the row is bound. A listener set
        // after binding still gets taps, and while it is null taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
        holder.favoriteIcon.setOnClickListener(v -> {
            if (listener != null) {
                // The position is captured at bind time and passed along as the index, which the
                // listener later uses to redraw just this row.
                listener.onFavoriteClick(item, position);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Used once stable ids are switched on. Two rows with the same attendee id would break
        // that identity.
        return items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

        void onItemClick(Attendee item);

        void onFavoriteClick(Attendee attendee, int index);
    }
}
