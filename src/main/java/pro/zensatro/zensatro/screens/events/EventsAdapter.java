/*
 * Lists events with one holder type whose size is fixed when the adapter is built, and forwards
 * row taps to an optional listener.
 */
package pro.zensatro.zensatro.screens.events;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class EventsAdapter extends BaseAdapter<EventHolder> {

    /**
     * Fixed per adapter, so every row uses the same layout and viewType is ignored.
     */
    private final boolean bigItems;
    private List<Event> items = new ArrayList<>();
    private Listener listener;

    public EventsAdapter(boolean bigItems) {
        this.bigItems = bigItems;
    }

    public void update(List<Event> events) {
        // Keeps the caller's list itself and redraws every row.
        items = events;
        notifyDataSetChanged();
    }

    @Override
    public EventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return EventHolder.create(parent, bigItems);
    }

    @Override
    public void onBindViewHolder(EventHolder holder, int position) {
        Event item = items.get(position);
        holder.bind(item, bigItems);
        // Set on every bind, so a recycled row reports its current event; with a null listener,
        // taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onEventClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onEventClick(Event event);
    }
}
