/*
 * Reuses the attendee row from BaseAttendeeHolder and adds the attendee's earned points as a
 * number.
 */
package pro.zensatro.zensatro.screens.teams;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.screens.attendees.BaseAttendeeHolder;

/**
 * A team member with the points the member has earned.
 */
public class TeamUserHolder extends BaseAttendeeHolder {

    @BindView(R.id.earned_count) TextView earnedCount;

    public TeamUserHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Attendee attendee) {
        // The base class binds the shared attendee views first; this class only sets the count.
        super.bind(attendee);
        // String.valueOf turns the int into text; an int passed straight to setText would be read
        // as a string resource id.
        earnedCount.setText(String.valueOf(attendee.getPointsEarned()));
    }

    public static TeamUserHolder create(ViewGroup parent) {
        return new TeamUserHolder(generateView(parent, R.layout.item_list_team_user));
    }
}
