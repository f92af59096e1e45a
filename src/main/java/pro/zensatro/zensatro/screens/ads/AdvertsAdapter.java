/*
 * Feeds a RecyclerView with Advert rows: update swaps in a new list and redraws everything, each
 * bound row reports clicks to an optional Listener, and item ids come from the advert ids.
 */
package pro.zensatro.zensatro.screens.ads;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.Advert;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class AdvertsAdapter extends BaseAdapter<AdvertHolder> {

    interface Listener {
        void onAdvertClick(Advert item);
    }

    private List<Advert> items = new ArrayList<>();

    private Listener listener;

    public void update(List<Advert> items) {
        // The list is stored as given, not copied, and must not be null, since getItemCount calls
        // size on it.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public AdvertHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AdvertHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(AdvertHolder holder, int position) {
        Advert item = items.get(position);
        holder.bind(item);

        // The listener is read when the click happens, so a setListener call after binding still
        // takes effect; the item is captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if(listener != null)
                listener.onAdvertClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

}
