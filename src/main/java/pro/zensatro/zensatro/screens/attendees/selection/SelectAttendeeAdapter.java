/*
 * A simpler version of AttendeeAdapter for the picker. It binds attendees to the base holder,
 * which has no favorite icon, and reports only whole-row taps to a single OnClickListener. Row ids
 * come from attendee ids.
 */
package pro.zensatro.zensatro.screens.attendees.selection;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.screens.attendees.BaseAttendeeHolder;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class SelectAttendeeAdapter extends BaseAdapter<BaseAttendeeHolder> {

    private List<Attendee> items = new ArrayList<>();
    private OnClickListener onClickListener;

    public void update(List<Attendee> items) {
        // Keeps the caller's list itself and redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public BaseAttendeeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseAttendeeHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(BaseAttendeeHolder holder, int position) {
        Attendee item = items.get(position);
        holder.bind(item);
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at tap time. A listener set after binding works, and while it
            // is null taps are ignored.
            if (onClickListener != null) {
                onClickListener.onUserClick(item);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Provides stable ids, which the activity switches on.
        return items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    public interface OnClickListener {

        void onUserClick(Attendee attendee);
    }
}
