/*
 * Shows a list of speech attachments in a RecyclerView and forwards taps on a row's body or its
 * share icon to a Listener. update swaps in a new list and redraws every row. setListener can be
 * called at any time, because each click reads the listener field at the moment it happens.
 */
package pro.zensatro.zensatro.screens.program.attachment;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.speech.SpeechAttachment;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class SpeechAttachmentInlineAdapter extends BaseAdapter<SpeechAttachmentInlineHolder> {
    public interface Listener {
        void onSpeechAttachmentClick(SpeechAttachment attachment);

        void onShareSpeechAttachmentClick(SpeechAttachment attachment);
    }

    private List<SpeechAttachment> items = new ArrayList<>();
    private Listener listener;

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to it show up
     * here. A null list makes getItemCount throw.
     */
    public void update(List<SpeechAttachment> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SpeechAttachmentInlineHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
        return SpeechAttachmentInlineHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull SpeechAttachmentInlineHolder holder, int position) {
        holder.bind(items.get(position));
        // A tap with no listener set is ignored. The lambda captures the position passed at bind
        // time and reads the list when the tap happens.
        holder.attachmentView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            listener.onSpeechAttachmentClick(items.get(position));
        });
        // The share icon reports the same attachment as the row body, but through the separate
        // share callback.
        holder.attachmentShareView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            listener.onShareSpeechAttachmentClick(items.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }
}
