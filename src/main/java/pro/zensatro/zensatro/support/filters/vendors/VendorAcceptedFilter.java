/*
 * Narrows a Realm query of invites by their state, keeping either only accepted invites or only
 * invites in any other state, as set by a single flag.
 */
package pro.zensatro.zensatro.support.filters.vendors;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.vendors.Invite;
import pro.zensatro.zensatro.support.filters.base.BaseFilter;

public class VendorAcceptedFilter extends BaseFilter<Invite> {

    private boolean onlyAccepted;

    public void update(boolean isAccepted) {
        onlyAccepted = isAccepted;
    }

    public boolean getValue() {
        return onlyAccepted;
    }

    @Override
    protected RealmQuery<Invite> filterNonEmpty(RealmQuery<Invite> query) {
        // There is no pass-through case. False keeps only invites whose state differs from
        // accepted, so a cleared filter still restricts the query.
        if (onlyAccepted) {
            return query.equalTo(Invite.FIELD_STATE, Invite.STATE_ACCEPTED);
        } else {
            return query.notEqualTo(Invite.FIELD_STATE, Invite.STATE_ACCEPTED);
        }
    }

    public boolean isOnlyAccepted() {
        return onlyAccepted;
    }

    @Override
    public void clear() {
        onlyAccepted = false;
    }

    /**
     * Always non-empty, because both flag values add a condition to the query.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }
}
