/*
 * Holds the speaker list, builds a SpeakerHolder for each row and reports taps through an optional
 * listener. Update swaps in a new list and redraws all rows. Item ids come from the speakers
 * themselves, so a host can turn on stable ids.
 */
package pro.zensatro.zensatro.screens.speakers;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

/**
 * Speaker rows; a tap reports the speaker to the listener.
 */
public class SpeakerAdapter extends BaseAdapter<SpeakerHolder> {
    public interface Listener {
        void onSpeakerClick(Speaker speaker);
    }

    private List<Speaker> items = new ArrayList<>();
    private Listener listener;

    public void update(List<Speaker> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public SpeakerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SpeakerHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(SpeakerHolder holder, int position) {
        Speaker speaker = items.get(position);
        holder.bind(speaker);
        // The click listener is set again on every bind, and the lambda captures this row's
        // speaker, so a recycled view never reports the speaker it showed before.
        holder.itemView.setOnClickListener(v -> {
            // Without a listener, taps do nothing.
            if (listener != null) listener.onSpeakerClick(speaker);
        });
    }

    @Override
    public long getItemId(int position) {
        // Stable ids rely on speaker ids being unique within the list.
        return items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
