/*
 * Limits partner queries to the ids found in the signed-in user's FavoritePartner rows, which are
 * read from the default Realm each time the filter is applied. update switches the condition on or
 * off, and clear turns it off. Off means the query passes through unchanged.
 */
package pro.zensatro.zensatro.support.filters.partner;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.Partner;
import pro.zensatro.zensatro.models.content.relations.FavoritePartner;
import pro.zensatro.zensatro.support.filters.base.BaseFilter;

/**
 * When on, only the partners the signed-in user keeps as favourites (FavoritePartner rows).
 */
public class PartnerFavoriteFilter extends BaseFilter<Partner> {

    private boolean onlyFavorite;

    public void update(boolean onlyFavorite) {
        this.onlyFavorite = onlyFavorite;
    }

    @Override
    protected RealmQuery<Partner> filterNonEmpty(RealmQuery<Partner> query) {
        // A separate Realm instance is opened to read the favourites, so the ids are copied into a
        // plain list before it is closed.
        Realm realm = Realm.getDefaultInstance();
        List<Integer> ids = new ArrayList<>();
        for (FavoritePartner favorite : realm.where(FavoritePartner.class)
                .equalTo(FavoritePartner.FIELD_USER_ID, getCurrentUserId()).findAll())
            ids.add(favorite.getPartnerId());
        realm.close();
        // The ids are converted to an Integer array because that is what RealmQuery.in takes for
        // the int id field.
        return query.in(Partner.FIELD_ID, ids.toArray(new Integer[0]));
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
