/*
 * Lists Entertainment items as name rows and forwards each row tap to an optional Listener.
 */
package pro.zensatro.zensatro.screens.entertainment;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.entertainment.Entertainment;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class EntertainmentAdapter extends BaseAdapter<EntertainmentHolder> {

    private List<Entertainment> items = new ArrayList<>();
    private Listener listener;

    /**
     * Keeps the given list itself rather than a copy and redraws every row; the list must not be
     * null, as getItemCount calls size on it.
     */
    public void update(List<Entertainment> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public EntertainmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return EntertainmentHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(EntertainmentHolder holder, int position) {
        final Entertainment entertainment = items.get(position);
        holder.bind(entertainment);
        // The item is captured per bind, so a tap reports the item shown in that row; with no
        // listener set, taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(entertainment);
            }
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
        void onItemClick(Entertainment entertainment);
    }
}
