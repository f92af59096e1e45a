/*
 * Supplies Survey rows to a RecyclerView: update replaces the list, SurveyHolder draws each row,
 * and taps go to the optional Listener.
 */
package pro.zensatro.zensatro.screens.interview.surveys;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.surveys.Survey;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class SurveysAdapter extends BaseAdapter<SurveyHolder> {
    private Listener listener;
    private List<Survey> items = new ArrayList<>();

    public void update(List<Survey> items) {
        // The list is stored by reference and every row is rebound; later changes to it show only
        // after another notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public SurveyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SurveyHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(SurveyHolder holder, int position) {
        final Survey item = items.get(position);
        holder.bind(item);
        // Each bind installs a new click handler for the current item, replacing the previous one
        // on a recycled holder.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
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
        // Returns the survey id as the row's item id.
        return items.get(position).getId();
    }

    public interface Listener {
        void onItemClick(Survey item);
    }
}
