/*
 * Turns a flat list of speech questions into rows in which every top-level question (parent id 0)
 * is followed by its direct answers, and shows them with two holder types. update rebuilds the row
 * list and redraws everything; getItemViewType picks the holder from the parent id alone, and
 * onBindViewHolder forwards like and answer taps on question rows to the listener. getItemPosition
 * lets callers find a row by question id.
 */
package pro.zensatro.zensatro.screens.program.questions;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

/**
 * Questions in the server's order, each followed by its answers.
 */
public class SpeechQuestionAdapter extends BaseAdapter<BaseViewHolder> {

    private static final int TYPE_QUESTION = 0;
    private static final int TYPE_ANSWER = 1;

    /**
     * Callbacks for taps on question rows; answer rows report nothing.
     */
    public interface ItemClickListener {
        void onLikeClick(SpeechQuestion item);

        void onAnswerBtnClick(SpeechQuestion item);
    }

    private List<SpeechQuestion> items = new ArrayList<>();
    private ItemClickListener listener;

    public void update(List<SpeechQuestion> questions) {
        // A fresh list is built rather than cleared, so the list passed in is never changed.
        items = new ArrayList<>();
        // Questions keep the input order and each question's answers keep their input order after
        // it; e.g. [Q1 id 1, A id 3 parent 1, Q2 id 2, B id 4 parent 1] becomes [Q1, A, B, Q2].
        // Items whose parent is not a top-level question in the input are left out, including
        // answers to answers.
        for (SpeechQuestion question : questions) {
            if (question.getParentId() != 0) {
                continue;
            }
            items.add(question);
            for (SpeechQuestion answer : questions) {
                if (answer.getParentId() == question.getId()) {
                    items.add(answer);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Linear search over the flattened rows, so answer ids are found too; returns 0, the first
     * row, when no row has the id.
     */
    public int getItemPosition(int questionId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == questionId) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getParentId() == 0 ? TYPE_QUESTION : TYPE_ANSWER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_QUESTION ? QuestionHolder.create(parent) : AnswerQuestionHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        SpeechQuestion item = items.get(position);
        if (holder instanceof AnswerQuestionHolder) {
            ((AnswerQuestionHolder) holder).bind(item);
            return;
        }
        QuestionHolder questionHolder = (QuestionHolder) holder;
        questionHolder.bind(item);
        // Listeners are set on every bind and capture this item, so a recycled holder reports the
        // item it now shows; the null check runs at tap time, so the listener may be set after
        // binding.
        questionHolder.likeView.setOnClickListener(v -> {
            if (listener != null) listener.onLikeClick(item);
        });
        questionHolder.answerView.setOnClickListener(v -> {
            if (listener != null) listener.onAnswerBtnClick(item);
        });
    }

    @Override
    public long getItemId(int position) {
        // The row id is the question's own id.
        return items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
