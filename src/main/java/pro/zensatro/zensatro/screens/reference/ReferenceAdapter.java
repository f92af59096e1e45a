/*
 * Feeds a list of Reference items into ReferenceHolder rows and reports row taps to one optional
 * listener.
 */
package pro.zensatro.zensatro.screens.reference;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.reference.Reference;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class ReferenceAdapter extends BaseAdapter<ReferenceHolder> {

    private List<Reference> items = new ArrayList<>();
    private Listener listener;

    public void update(List<Reference> references) {
        // The caller's list object is stored as is and every row is redrawn; later changes to that
        // list appear only after another notify.
        items = references;
        notifyDataSetChanged();
    }

    @Override
    public ReferenceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ReferenceHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(ReferenceHolder holder, int position) {
        Reference item = items.get(position);
        holder.bind(item);
        // The listener is read at click time, so a listener set after binding still gets taps, and
        // with no listener taps are ignored. The item passed on is the one bound to this row.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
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
        void onItemClick(Reference item);
    }
}
