/*
 * Fills one program row from a Speech. The time and parallel-count text turn the current-speech
 * colour while the speech runs, and a group icon marks speeches with child speeches. Optional
 * hall, moderator and speaker lines are hidden when empty. One extra right padding of 32dp is
 * given to the hall line if shown, otherwise to the moderator and speaker lines, and to the title
 * when neither speakers nor hall appear. The star icon and its tint follow the favourite flag, and
 * a divider shows only under the last row.
 */
package pro.zensatro.zensatro.screens.program.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.DateUtils;
import pro.zensatro.zensatro.support.utils.StringUtils;

public class SpeechHolder extends BaseViewHolder {

    @BindView(R.id.speech_time)
    TextView timeView;

    @BindView(R.id.speech_title)
    TextView titleView;

    @BindView(R.id.speech_title_group)
    View groupIcon;

    @BindView(R.id.speech_moderators_line)
    TextView moderatorsLineView;

    @BindView(R.id.speech_speakers_line)
    TextView speakersLineView;

    @BindView(R.id.speech_moderators_layout)
    View moderatorsLayout;

    @BindView(R.id.speech_speakers_layout)
    View speakersLayout;

    @BindView(R.id.speech_hall_layout)
    View hallLayout;

    @BindView(R.id.speech_hall)
    TextView hallView;

    @BindView(R.id.speech_parallel_count)
    TextView parallelCountView;

    @BindView(R.id.speech_favorite_icon)
    ImageView favoriteIcon;

    @BindView(R.id.speech_bottom_divider)
    View bottomDivider;

    public SpeechHolder(View itemView) {
        super(itemView);
    }

    public void bind(Speech item, boolean isLast) {
        Context context = itemView.getContext();
        // This colour is reused for the parallel-count text, so both turn the current-speech
        // colour together.
        int color = ContextCompat.getColor(context, item.isNow() ? R.color.color_currentspeech : R.color.ui_text_gray);
        timeView.setTextColor(color);

        timeView.setText(DateUtils.formatSpeechTime(item));

        int speechesCount = item.getChildSpeeches().size();
        // INVISIBLE rather than GONE keeps the icon's space, so titles line up whether or not a
        // speech has children.
        groupIcon.setVisibility(speechesCount == 0 ? View.INVISIBLE : View.VISIBLE);

        // Converted to pixels and truncated to int.
        int extraMarginRight = (int) context.getResources().getDimension(R.dimen.ui_margin_32dp);
        String hallName = item.getHallName();
        hallView.setText(hallName);
        boolean isHallEmpty = StringUtils.isEmpty(hallName);
        if (isHallEmpty) {
            hallLayout.setVisibility(View.GONE);
        } else {
            hallLayout.setVisibility(View.VISIBLE);
            // When the hall line shows, it takes the extra padding, and the moderator and speaker
            // lines below get none.
            hallLayout.setPadding(0, 0, extraMarginRight, 0);
        }

        List<Speaker> moderators = item.getModerators();
        boolean isModeratorsEmpty = moderators.size() == 0;
        if (isModeratorsEmpty) {
            moderatorsLayout.setVisibility(View.GONE);
        } else {
            moderatorsLayout.setVisibility(View.VISIBLE);
            moderatorsLineView.setText(getModeratorsLine(moderators));
            // Gets the extra padding only when there is no hall line.
            moderatorsLayout.setPadding(0, 0, isHallEmpty ? extraMarginRight : 0, 0);
        }

        List<Speaker> speakers = item.getSpeakers();
        boolean isSpeakersEmpty = speakers.size() == 0;
        if (isSpeakersEmpty) {
            speakersLayout.setVisibility(View.GONE);
        } else {
            speakersLayout.setVisibility(View.VISIBLE);
            speakersLineView.setText(getSpeakersLine(speakers));
            speakersLayout.setPadding(0, 0, isHallEmpty ? extraMarginRight : 0, 0);
        }

        titleView.setText(item.getName());
        // Moderators alone do not count here. With only moderators and no hall, both the moderator
        // line and the title get the extra padding.
        if (!isSpeakersEmpty || !isHallEmpty) {
            titleView.setPadding(0, 0, 0, 0);
        } else {
            titleView.setPadding(0, 0, extraMarginRight, 0);
        }

        int parallelCount = item.getParallelSpeechesCount();
        if (parallelCount == 0) {
            parallelCountView.setVisibility(View.GONE);
        } else {
            parallelCountView.setVisibility(View.VISIBLE);
            parallelCountView.setTextColor(color);
            // The count is inserted into a string template, and the view is hidden entirely for 0.
            parallelCountView.setText(context.getString(R.string.speech_parallel_count_template, parallelCount));
        }


        int favoriteIconId = item.isFavorite() ? R.drawable.ic_star_favorite_active : R.drawable.ic_star_favorite_inactive;
        favoriteIcon.setImageResource(favoriteIconId);

        if (item.isFavorite()) {
            // Tints the star in the favourite colour, or in a gray for non-favourites.
            favoriteIcon.setColorFilter(getContext().getResources().getColor(R.color.ui_favorite));
        } else {
            favoriteIcon.setColorFilter(getContext().getResources().getColor(R.color.ui_gray_E5));
        }


        bottomDivider.setVisibility(isLast ? View.VISIBLE : View.GONE);
    }

    private String getModeratorsLine(List<Speaker> moderators) {
        // names are joined with commas; the prefix becomes plural for more than one moderator
        StringBuilder line = new StringBuilder();
        String prefix = getContext().getString(R.string.speech_moderator_section);

        int size = moderators.size();
        for (int i = 0; i < size; i++) {
            Speaker moderator = moderators.get(i);
            line.append(moderator.getName());

            // The plural prefix is set at the first separator. Three names give "A, B, C" with the
            // plural prefix, while one name keeps the singular.
            if (size > 1 && (i < size - 1)) {
                line.append(", ");
                prefix = getContext().getString(R.string.speech_moderators_section);
            }
        }
        // For example, two moderators produce the plural prefix, then ": A, B".
        return prefix + ": " + line.toString();
    }

    private String getSpeakersLine(List<Speaker> speakers) {
        StringBuilder line = new StringBuilder();

        int size = speakers.size();
        for (int i = 0; i < size; i++) {
            Speaker speaker = speakers.get(i);
            line.append(speaker.getName());

            // Two speakers give "A, B", and an empty list gives an empty string, although bind
            // never calls this with an empty list.
            if (size > 1 && (i < size - 1)) {
                line.append(", ");
            }
        }
        return line.toString();
    }

    // -------- create --------

    public static SpeechHolder create(ViewGroup parent) {
        // Inflates the row layout, and the holder is then built on the resulting view.
        return new SpeechHolder(BaseViewHolder.generateView(parent, R.layout.item_list_speech));
    }
}
