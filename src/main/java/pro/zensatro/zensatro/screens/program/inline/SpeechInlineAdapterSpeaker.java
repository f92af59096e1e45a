/*
 * Shows speeches in SpeechInlineHolderSpeaker rows and passes the speech of a tapped row to its
 * Listener. Its code matches SpeechInlineAdapterModerator line for line; only the class name
 * differs.
 */
package pro.zensatro.zensatro.screens.program.inline;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class SpeechInlineAdapterSpeaker extends BaseAdapter<SpeechInlineHolderSpeaker> {
    public interface Listener {
        void onSpeechClick(Speech speech);
    }

    private List<Speech> items = new ArrayList<>();
    private Listener listener;

    /**
     * The adapter keeps the very list passed in, not a copy, then redraws all rows; null is not
     * allowed, since getItemCount would throw.
     */
    public void update(List<Speech> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SpeechInlineHolderSpeaker onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return SpeechInlineHolderSpeaker.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull SpeechInlineHolderSpeaker holder, int position) {
        holder.bind(items.get(position));
        // The click reads the listener when it happens, so setListener may come before or after
        // binding.
        holder.itemView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            listener.onSpeechClick(items.get(position));
        });
    }

    @Override
    public long getItemId(int position) {
        // The row id is the getId of the speech at that position.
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
