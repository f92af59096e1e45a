/*
 * Shows a list of records with one RecordHolder per row; update replaces the whole list and
 * redraws every row.
 */
package pro.zensatro.zensatro.screens.reference;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.reference.Record;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class RecordAdapter extends BaseAdapter<RecordHolder> {

    private List<Record> items = new ArrayList<>();

    /**
     * Keeps the caller's list object itself, not a copy, so rows are bound from whatever that list
     * holds at bind time.
     */
    public void update(List<Record> records) {
        items = records;
        notifyDataSetChanged();
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RecordHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
