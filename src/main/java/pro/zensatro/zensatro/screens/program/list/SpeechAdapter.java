/*
 * Holds the speeches shown in the program list and binds each one to a SpeechHolder. When a list
 * arrives, it marks every speech whose start-to-end window contains the current time. Row,
 * parallel-count and star taps are forwarded to a Listener, which ProgramFragment sets to itself.
 */
package pro.zensatro.zensatro.screens.program.list;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class SpeechAdapter extends BaseAdapter<SpeechHolder> {

    private List<Speech> items = new ArrayList<>();
    private Listener listener;

    public void update(List<Speech> items) {
        // Keeps the caller's list reference and sets the now flag on the speeches in it.
        this.items = items;

        long now = Calendar.getInstance().getTime().getTime();

        for (Speech speech : items) {
            long startDate = speech.getStartDate().getTime();
            long endDate = speech.getEndDate().getTime();

            // Both ends count. For a speech running from 10:00 to 11:00, a current time of exactly
            // 11:00 still marks it as now.
            speech.setNow(startDate <= now && now <= endDate);
        }

        notifyDataSetChanged();
    }

    interface Listener {
        void onSpeechClick(Speech speech);

        void onParallelCountClick(Speech speech);

        void onFavoriteClick(Speech speech, int position);
    }

    @Override
    public SpeechHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SpeechHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(SpeechHolder holder, int position) {
        final Speech speech = items.get(position);
        // Only the final row is told it is last, which controls its bottom divider.
        holder.bind(speech, position == items.size() - 1);

        // Each bind installs fresh click handlers that capture this speech and its position. The
        // listener is checked at click time, so clicks before setListener do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            listener.onSpeechClick(speech);
        });
        holder.parallelCountView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onParallelCountClick(speech);
            }
        });

        holder.favoriteIcon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFavoriteClick(speech, position);
            }
        });

    }

    /**
     * Returns the index of the first running speech, or 0 when none runs. The caller treats 0 as
     * no scroll.
     */
    public int getFirstCurrentItem() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isNow()) {
                return i;
            }
        }

        return 0;
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // -------- getters, setters --------

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
