/*
 * Adds a switchable condition to attendee queries that drops the row whose id equals the signed-in
 * user's id. While the switch is off, BaseFilter returns the query unchanged.
 */
package pro.zensatro.zensatro.support.filters.attendee;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.support.filters.base.BaseFilter;

/**
 * When on, leaves out the signed-in user's own attendee row.
 */
public class AttendeeExceptMineFilter extends BaseFilter<Attendee> {

    private boolean exceptMine;

    public AttendeeExceptMineFilter(boolean exceptMine) {
        this.exceptMine = exceptMine;
    }

    @Override
    protected RealmQuery<Attendee> filterNonEmpty(RealmQuery<Attendee> query) {
        // The user id is read from Hawk on each call, so a change of user shows on the next query.
        // When signed out the id is 0.
        return query.notEqualTo(Attendee.FIELD_ID, getCurrentUserId());
    }

    @Override
    public boolean isEmpty() {
        // Off counts as empty, and that is what makes BaseFilter skip filterNonEmpty.
        return !exceptMine;
    }

    @Override
    public void clear() {
        exceptMine = false;
    }
}
