/*
 * Lists quest questions and, when update decides so, one extra cup row after them; positions below
 * the question count are questions and the next position is the cup. Taps on questions and on the
 * cup go to the listener.
 */
package pro.zensatro.zensatro.screens.quest.quests;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.quest.QuestQuestion;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

/**
 * The shown quest questions, followed by the cup row once every question is shown and answered.
 */
public class QuestQuestionAdapter extends BaseAdapter<BaseViewHolder> {
    private static final int TYPE_QUESTION = 0;
    private static final int TYPE_CUP = 1;

    private List<QuestQuestion> questions = new ArrayList<>();
    private boolean showCup;
    private ItemClickListener listener;

    public void update(List<QuestQuestion> questions, boolean allVisible) {
        // The list is stored as given, not copied.
        this.questions = questions;
        showCup = allVisible;
        for (QuestQuestion question : questions) {
            // showCup starts from allVisible and is cleared by any question whose answered flag is
            // not 1; e.g. three answered questions with allVisible true give four rows with the
            // cup at position 3, and an empty list with allVisible true gives only the cup row.
            if (question.isAnswered() != 1) showCup = false;
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_CUP ? QuestCupHolder.create(parent) : QuestQuestionHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof QuestCupHolder) {
            ((QuestCupHolder) holder).rootView.setOnClickListener(view -> {
                // The null check runs at tap time, so the listener may be set after binding.
                if (listener != null) listener.onCupClick();
            });
            return;
        }
        QuestQuestion question = questions.get(position);
        ((QuestQuestionHolder) holder).bind(question);
        // The listener captures this question, so a recycled holder reports the question it now
        // shows.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) listener.onItemClick(question);
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every position from the question count on is the cup; with showCup false no such
        // position exists, since getItemCount stops at the question count.
        return position < questions.size() ? TYPE_QUESTION : TYPE_CUP;
    }

    @Override
    public int getItemCount() {
        return questions.size() + (showCup ? 1 : 0);
    }

    interface ItemClickListener {
        void onItemClick(QuestQuestion questQuestion);

        void onCupClick();
    }
}
