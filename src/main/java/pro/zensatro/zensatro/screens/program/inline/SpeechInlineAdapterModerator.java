/*
 * Lists speeches in SpeechInlineHolderSpeaker rows, the same holder type that
 * SpeechInlineAdapterSpeaker uses, and tells its Listener which speech was tapped. Apart from
 * their names, this class and SpeechInlineAdapterSpeaker contain identical code.
 */
package pro.zensatro.zensatro.screens.program.inline;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class SpeechInlineAdapterModerator extends BaseAdapter<SpeechInlineHolderSpeaker> {
    public interface Listener {
        void onSpeechClick(Speech speech);
    }

    private List<Speech> items = new ArrayList<>();
    private Listener listener;

    /**
     * Keeps a reference to the caller's list and redraws everything; the list must not be null.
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
        // The whole row is clickable, and a tap passes the speech at the position bound for that
        // row; with no listener set, the tap is dropped.
        holder.itemView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            listener.onSpeechClick(items.get(position));
        });
    }

    @Override
    public long getItemId(int position) {
        // Uses the speech's getId value as the row id.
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
