/*
 * Fills a compact speech row with time, title, hall, moderators, speakers and the number of
 * parallel speeches. Each optional part goes through show, which hides its layout when the text is
 * empty or null. The static helpers getNamesLine, getModeratorsLine and show are shared with
 * SpeechInlineHolderSpeaker, which uses the same row layout.
 */
package pro.zensatro.zensatro.screens.program.inline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.DateUtils;
import pro.zensatro.zensatro.support.utils.StringUtils;

/**
 * A short speech row (child and parallel speeches): time, title, hall, moderators, speakers and the
 * parallel count.
 */
public class SpeechInlineHolder extends BaseViewHolder {

    @BindView(R.id.speech_time) TextView timeView;
    @BindView(R.id.speech_title) TextView titleView;
    @BindView(R.id.speech_moderators_line) TextView moderatorsLineView;
    @BindView(R.id.speech_speakers_line) TextView speakersLineView;
    @BindView(R.id.speech_moderators_layout) View moderatorsLayout;
    @BindView(R.id.speech_speakers_layout) View speakersLayout;
    @BindView(R.id.speech_hall_layout) View hallLayout;
    @BindView(R.id.speech_hall) TextView hallView;
    @BindView(R.id.speech_parallel_count) TextView parallelCountView;

    public SpeechInlineHolder(View itemView) {
        super(itemView);
    }

    public void bind(Speech item) {
        timeView.setText(DateUtils.formatSpeechTime(item));
        titleView.setText(item.getName());
        show(hallLayout, hallView, item.getHallName());
        show(moderatorsLayout, moderatorsLineView, getModeratorsLine(getContext(), item.getModerators()));
        show(speakersLayout, speakersLineView, getNamesLine(item.getSpeakers()));
        // A count of 0 becomes null text, so show hides the label. A count of 3 is formatted
        // through speech_parallel_count_template.
        int parallelCount = item.getParallelSpeechesCount();
        // The count view is both the hidden layout and the text view.
        show(parallelCountView, parallelCountView,
                parallelCount == 0 ? null : getContext().getString(R.string.speech_parallel_count_template, parallelCount));
    }

    /**
     * Hides the layout when there is no text.
     */
    static void show(View layout, TextView view, String text) {
        // Both null and empty text hide the layout. The text is still set, so a reused row never
        // keeps old text.
        layout.setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    static String getNamesLine(List<Speaker> speakers) {
        StringBuilder line = new StringBuilder();
        for (Speaker speaker : speakers) {
            // The separator is added only after the first name: [A, B, C] gives "A, B, C", and an
            // empty list gives "", which show then hides.
            line.append(line.length() == 0 ? "" : ", ").append(speaker.getName());
        }
        return line.toString();
    }

    static String getModeratorsLine(Context context, List<Speaker> moderators) {
        // Returns null for no moderators, so show hides the line instead of showing just a title.
        if (moderators.isEmpty()) {
            return null;
        }
        // Uses the plural title only for more than one moderator. Two moderators A and B give the
        // moderators title followed by ": A, B".
        return context.getString(moderators.size() > 1 ? R.string.speech_moderators_section : R.string.speech_moderator_section)
                + ": " + getNamesLine(moderators);
    }

    /**
     * Inflates item_list_speech_inline into the parent and wraps it in a new holder.
     */
    public static SpeechInlineHolder create(ViewGroup parent) {
        return new SpeechInlineHolder(BaseViewHolder.generateView(parent, R.layout.item_list_speech_inline));
    }
}
