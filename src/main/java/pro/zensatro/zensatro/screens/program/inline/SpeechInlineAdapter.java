/*
 * Lists speeches in SpeechInlineHolder rows and reports the speech of a tapped row to its
 * Listener. update replaces the list and redraws every row, and each row's id comes from its
 * speech's getId.
 */
package pro.zensatro.zensatro.screens.program.inline;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class SpeechInlineAdapter extends BaseAdapter<SpeechInlineHolder> {
    public interface Listener {
        void onSpeechClick(Speech speech);
    }

    private List<Speech> items = new ArrayList<>();
    private Listener listener;

    /**
     * Stores the given list itself, not a copy, and redraws all rows; passing null makes
     * getItemCount throw.
     */
    public void update(List<Speech> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SpeechInlineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return SpeechInlineHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull SpeechInlineHolder holder, int position) {
        holder.bind(items.get(position));
        // The whole row is the click target; taps do nothing while no listener is set.
        holder.itemView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            listener.onSpeechClick(items.get(position));
        });
    }

    @Override
    public long getItemId(int position) {
        // The row id is the speech's own id, and position must lie within the current list.
        return items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(
        Listener listener) {
        this.listener = listener;
    }
}
