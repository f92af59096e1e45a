/*
 * Holds the question list and creates one holder type for all rows. Each row is bound with a click
 * that forwards its question, and row ids come from the questions for stable-id use.
 */
package pro.zensatro.zensatro.screens.consultation.list;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.consultations.ConsultationQuestion;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

/**
 * Consultation question rows; a tap reports the question to the listener.
 */
public class ConsultationQuestionsAdapter extends BaseAdapter<ConsultationQuestionHolder> {
    public interface Listener {
        void onQuestionClick(ConsultationQuestion question);
    }

    /**
     * Empty until update, so the count starts at zero.
     */
    private List<ConsultationQuestion> items = new ArrayList<>();
    private Listener listener;

    public void update(List<ConsultationQuestion> items) {
        // Keeps the caller's list itself and redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ConsultationQuestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ConsultationQuestionHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(ConsultationQuestionHolder holder, int position) {
        ConsultationQuestion question = items.get(position);
        holder.bind(question);
        // The listener is re-set on each bind, so a recycled row reports the question it now
        // shows.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onQuestionClick(question);
        });
    }

    @Override
    public long getItemId(int position) {
        // Gives RecyclerView the question's id, widened to long, as the row id when stable ids are
        // on.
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
