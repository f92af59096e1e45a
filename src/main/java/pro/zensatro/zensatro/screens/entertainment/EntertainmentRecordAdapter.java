/*
 * Renders EntertainmentRecord items with EntertainmentRecordHolder rows, replacing the whole list
 * on each update.
 */
package pro.zensatro.zensatro.screens.entertainment;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.entertainment.EntertainmentRecord;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class EntertainmentRecordAdapter extends BaseAdapter<EntertainmentRecordHolder> {

    private List<EntertainmentRecord> items = new ArrayList<>();

    /**
     * Stores the given reference without copying and redraws all rows; a null list would make
     * getItemCount fail.
     */
    public void update(List<EntertainmentRecord> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public EntertainmentRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return EntertainmentRecordHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(EntertainmentRecordHolder holder, int position) {
        // The holder resets every view's visibility in bind, so recycled rows show no stale state.
        holder.bind(items.get(position));
        holder.itemView.setOnClickListener(v -> {

        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
