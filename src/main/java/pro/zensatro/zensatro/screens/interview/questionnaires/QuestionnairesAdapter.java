/*
 * Feeds a RecyclerView with Questionnaire rows. update swaps in a whole list and redraws it, and
 * QuestionnaireHolder draws each row. Each row passes its clicks to the single registered
 * Listener, and row ids come from questionnaire ids.
 */
package pro.zensatro.zensatro.screens.interview.questionnaires;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.surveys.Questionnaire;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class QuestionnairesAdapter extends BaseAdapter<QuestionnaireHolder> {
    private Listener listener;
    private List<Questionnaire> items = new ArrayList<>();

    @Override
    public QuestionnaireHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return QuestionnaireHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(QuestionnaireHolder holder, int position) {
        final Questionnaire item = items.get(position);
        holder.bind(item);
        // The click handler captures this position's item, so a rebound holder gets a fresh
        // handler; with no listener set, clicks are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Used as the stable id when the owner calls setHasStableIds(true), so ids should be
        // unique within the list.
        return items.get(position).getId();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void update(List<Questionnaire> items) {
        // The given list is kept as passed, not copied, and notifyDataSetChanged rebinds every
        // row.
        this.items = items;
        notifyDataSetChanged();
    }

    interface Listener {

        void onItemClick(Questionnaire item);
    }
}
