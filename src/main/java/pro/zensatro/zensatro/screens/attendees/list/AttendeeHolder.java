/*
 * Adds a favourite star to the attendee row and inflates its own row layout. bind fills the base
 * row first and then picks the star drawable.
 */
package pro.zensatro.zensatro.screens.attendees.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.screens.attendees.BaseAttendeeHolder;

/**
 * An attendee row with the favourite star.
 */
public class AttendeeHolder extends BaseAttendeeHolder {

    @BindView(R.id.attendee_favorite_icon) ImageView favoriteIcon;

    public AttendeeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Attendee attendee) {
        super.bind(attendee);
        // Only the drawable changes, so the star stays visible for every attendee. The favourite
        // flag chooses the active or inactive image.
        favoriteIcon.setImageResource(attendee.isFavorite() ? R.drawable.ic_star_favorite_active : R.drawable.ic_star_favorite_inactive);
    }

    public static AttendeeHolder create(ViewGroup parent) {
        return new AttendeeHolder(generateView(parent, R.layout.item_list_attendee));
    }
}
