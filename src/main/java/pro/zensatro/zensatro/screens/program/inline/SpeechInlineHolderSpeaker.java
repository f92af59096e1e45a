/*
 * Fills a speech row on a speaker's page, using the same row layout and helpers as
 * SpeechInlineHolder. The time is prefixed with the formatted start date, and the parallel count
 * is never shown.
 */
package pro.zensatro.zensatro.screens.program.inline;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.DateUtils;

/**
 * A speech row on a speaker's page: the speeches of several days, so the time comes with the date.
 */
public class SpeechInlineHolderSpeaker extends BaseViewHolder {

    @BindView(R.id.speech_time) TextView timeView;
    @BindView(R.id.speech_title) TextView titleView;
    @BindView(R.id.speech_moderators_line) TextView moderatorsLineView;
    @BindView(R.id.speech_speakers_line) TextView speakersLineView;
    @BindView(R.id.speech_moderators_layout) View moderatorsLayout;
    @BindView(R.id.speech_speakers_layout) View speakersLayout;
    @BindView(R.id.speech_hall_layout) View hallLayout;
    @BindView(R.id.speech_hall) TextView hallView;
    @BindView(R.id.speech_parallel_count) TextView parallelCountView;

    public SpeechInlineHolderSpeaker(View itemView) {
        super(itemView);
    }

    public void bind(Speech item) {
        // Joins the formatted date and the time with ", ". Without the date, speeches on different
        // days could not be told apart.
        timeView.setText(DateUtils.formatDate(item.getStartDate()) + ", " + DateUtils.formatSpeechTime(item));
        titleView.setText(item.getName());
        // Reuses SpeechInlineHolder's helpers, so the hall, moderators and speakers lines are
        // hidden by the same empty-text rule.
        SpeechInlineHolder.show(hallLayout, hallView, item.getHallName());
        SpeechInlineHolder.show(moderatorsLayout, moderatorsLineView,
                SpeechInlineHolder.getModeratorsLine(getContext(), item.getModerators()));
        SpeechInlineHolder.show(speakersLayout, speakersLineView, SpeechInlineHolder.getNamesLine(item.getSpeakers()));
        // The parallel count is hidden in every row of this list, whatever the speech's count.
        parallelCountView.setVisibility(View.GONE);
    }

    public static SpeechInlineHolderSpeaker create(ViewGroup parent) {
        // Inflates the same item_list_speech_inline layout as SpeechInlineHolder, so both holders
        // bind the same view ids.
        return new SpeechInlineHolderSpeaker(BaseViewHolder.generateView(parent, R.layout.item_list_speech_inline));
    }
}
