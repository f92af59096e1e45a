/*
 * Fills one attendee list row from an Attendee. bind starts the Glide avatar load, sets the name
 * and builds a single info line from company and job title. create inflates the row layout through
 * the base holder's generateView and wraps it. ButterKnife fills the annotated fields from the
 * row's views.
 */
package pro.zensatro.zensatro.screens.attendees;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.AvatarGenerator;
import pro.zensatro.zensatro.support.utils.StringUtils;

/**
 * An attendee row: round avatar (letters until the picture loads), name, and company with job title.
 */
public class BaseAttendeeHolder extends BaseViewHolder {

    @BindView(R.id.attendee_avatar) protected ImageView avatarView;
    @BindView(R.id.attendee_name) protected TextView nameView;
    @BindView(R.id.attendee_info) protected TextView infoView;

    public BaseAttendeeHolder(View itemView) {
        super(itemView);
    }

    public void bind(Attendee attendee) {
        // The generated letter avatar is shown as the placeholder while the picture loads, and the
        // circle crop is applied to the loaded image.
        Glide.with(getContext())
                .load(attendee.getAvatar())
                .centerCrop()
                .placeholder(AvatarGenerator.getInstance().getAttendeeListAvatar(attendee))
                .bitmapTransform(new CropCircleTransformation(getContext()))
                .into(avatarView);
        nameView.setText(attendee.getName());
        // If only one of company and job title is non-empty, it is shown alone. If both are set,
        // company comes first: company "Nord" and job "Designer" give "Nord, Designer".
        String info = StringUtils.isEmpty(attendee.getJobTitle()) ? attendee.getCompany()
                : StringUtils.isEmpty(attendee.getCompany()) ? attendee.getJobTitle()
                : attendee.getCompany() + ", " + attendee.getJobTitle();
        infoView.setText(info);
        // When both parts are empty the info is empty too, and the line is hidden so no blank row
        // is left under the name.
        infoView.setVisibility(StringUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
    }

    public static BaseAttendeeHolder create(ViewGroup parent) {
        return new BaseAttendeeHolder(generateView(parent, R.layout.item_list_attendee_base));
    }
}
