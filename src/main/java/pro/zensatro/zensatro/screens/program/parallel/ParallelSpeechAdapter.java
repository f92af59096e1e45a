/*
 * Lays out one flat list with a fixed shape: position 0 is the "current" header, position 1 is the
 * current speech, position 2 is the "other" header, and positions 3 and up are the parallel
 * speeches. getItemViewType turns a position into one of four types. onCreateViewHolder uses the
 * type to pick a header holder or a speech holder. onBindViewHolder fills the holder and forwards
 * clicks on speech rows to the Listener. update replaces the whole data set and redraws every row.
 */
package pro.zensatro.zensatro.screens.program.parallel;

import android.content.Context;
import android.view.ViewGroup;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.speech.ParallelSpeechesData;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.screens.program.inline.SpeechInlineHolder;

public class ParallelSpeechAdapter extends BaseAdapter<BaseViewHolder> {

    /**
     * The two header types share one holder and differ only in their text. The two speech types
     * differ only in where the Speech comes from.
     */
    private static final int TYPE_HEADER_MAIN = 1;
    private static final int TYPE_HEADER_PARALLEL = 2;
    private static final int TYPE_SPEECH_MAIN = 11;
    private static final int TYPE_SPEECH_PARALLEL = 12;

    private ParallelSpeechesData data;
    private Listener listener;

    public void update(ParallelSpeechesData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER_MAIN:
            case TYPE_HEADER_PARALLEL: return ParallelSpeechHeaderHolder.create(parent);
            case TYPE_SPEECH_MAIN:
            case TYPE_SPEECH_PARALLEL: return SpeechInlineHolder.create(parent);
            default: return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        switch (itemType) {
            case TYPE_HEADER_MAIN:
            case TYPE_HEADER_PARALLEL: {
                Context context = holder.getContext();
                // Only the header text depends on the type: the current header for position 0 and
                // the other header for position 2.
                String header = context.getString(itemType == TYPE_HEADER_MAIN
                        ? R.string.speech_parallel_header_current
                        : R.string.speech_parallel_header_other);

                ((ParallelSpeechHeaderHolder) holder).bind(header);
                break;
            }
            case TYPE_SPEECH_MAIN:
            case TYPE_SPEECH_PARALLEL: {
                Speech speech = itemType == TYPE_SPEECH_MAIN
                        ? data.getCurrentSpeech() : data.getParallelSpeeches().get(position - 3);
                SpeechInlineHolder speechHolder = (SpeechInlineHolder) holder;
                speechHolder.bind(speech);
                // The click lambda captures this row's speech. listener is checked when the click
                // happens, so a listener set after binding still receives it.
                speechHolder.itemView.setOnClickListener(v -> {
                    if (listener != null) listener.onSpeechClick(speech);
                });
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Before the first update there is no data, so the list has no rows. Once data is set
        // there are always three fixed rows, even when the parallel list is empty. For example, 2
        // parallel speeches give 5 rows.
        return data == null ? 0 : 3 + data.getParallelSpeeches().size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // These positions must match the offset of 3 in getItemCount and in onBindViewHolder.
        if (position == 0) return TYPE_HEADER_MAIN;
        if (position == 1) return TYPE_SPEECH_MAIN;
        if (position == 2) return TYPE_HEADER_PARALLEL;
        return TYPE_SPEECH_PARALLEL;
    }

    public interface Listener {
        void onSpeechClick(Speech speech);
    }
}
