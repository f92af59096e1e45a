/*
 * Fills one speaker row: a circle-cropped avatar loaded by Glide with a generated letters avatar
 * as placeholder, the name, and a job line. getJobLine is package-visible so the speaker page can
 * show the same line.
 */
package pro.zensatro.zensatro.screens.speakers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.AvatarGenerator;

/**
 * A speaker row: avatar (letters until the picture loads), name, job title and company.
 */
public class SpeakerHolder extends BaseViewHolder {

    @BindView(R.id.speaker_avatar) ImageView avatarView;
    @BindView(R.id.speaker_name) TextView nameView;
    @BindView(R.id.speaker_job) TextView jobView;

    public SpeakerHolder(View itemView) {
        super(itemView);
    }

    public void bind(Speaker item) {
        Glide.with(getContext()).load(item.getAvatar())
                .placeholder(AvatarGenerator.getInstance().getSpeakerListAvatar(item))
                .bitmapTransform(new CropCircleTransformation(getContext()))
                .into(avatarView);
        nameView.setText(item.getName());
        jobView.setText(getJobLine(item));
    }

    /**
     * Example: job title "Designer" with company "Studio" gives "Designer, Studio"; a null or
     * empty company gives just "Designer". A null job title is concatenated as the text "null".
     */
    static String getJobLine(Speaker speaker) {
        String company = speaker.getCompany();
        return speaker.getJobTitle() + (company == null || company.isEmpty() ? "" : ", " + company);
    }

    public static SpeakerHolder create(ViewGroup parent) {
        // Inflates the speaker row layout under the parent and wraps it in a new holder.
        return new SpeakerHolder(BaseViewHolder.generateView(parent, R.layout.item_list_speaker));
    }
}
