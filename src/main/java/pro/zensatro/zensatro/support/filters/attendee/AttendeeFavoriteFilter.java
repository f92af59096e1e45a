/*
 * Limits attendee queries to the ids found in the signed-in user's FavoriteAttendee rows, which
 * are read from the default Realm each time the filter is applied. update turns the condition on
 * or off, and clear turns it off. While it is off, the query passes through unchanged.
 */
package pro.zensatro.zensatro.support.filters.attendee;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.relations.FavoriteAttendee;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.support.filters.base.BaseFilter;

/**
 * When on, only the attendees the signed-in user keeps as favourites (FavoriteAttendee rows).
 */
public class AttendeeFavoriteFilter extends BaseFilter<Attendee> {

    private boolean onlyFavorite;

    public void update(boolean onlyFavorite) {
        this.onlyFavorite = onlyFavorite;
    }

    @Override
    protected RealmQuery<Attendee> filterNonEmpty(RealmQuery<Attendee> query) {
        // A separate Realm instance is opened just to collect the ids, which is why they are
        // copied into a plain list before it is closed below.
        Realm realm = Realm.getDefaultInstance();
        List<Integer> ids = new ArrayList<>();
        for (FavoriteAttendee favorite : realm.where(FavoriteAttendee.class)
                .equalTo(FavoriteAttendee.FIELD_USER_ID, getCurrentUserId()).findAll())
            ids.add(favorite.getAttendeeId());
        // Closing here is possible because only the copied ints are used after this point, not the
        // FavoriteAttendee objects.
        realm.close();
        // RealmQuery.in takes an Integer array for an int field, so the list is converted into
        // one.
        return query.in(Attendee.FIELD_ID, ids.toArray(new Integer[0]));
    }

    @Override
    public boolean isEmpty() {
        return !onlyFavorite;
    }

    @Override
    public void clear() {
        onlyFavorite = false;
    }
}
