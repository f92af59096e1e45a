/*
 * Downloads an event's partners, swaps them into the default Realm in one transaction, and serves
 * detached copies whose favourite flag is recomputed on every read. Favourite writes go through
 * setFavorite, which needs a signed-in user, and reads go through isFavorite with the current user
 * id from AccessManager, so the same cache shows different flags per user. The list read is scoped
 * to AccessManager's current event, while getCachedObjectSync looks up by id alone.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.Partner;
import pro.zensatro.zensatro.models.content.relations.FavoritePartner;
import pro.zensatro.zensatro.repository.interfaces.PartnerRepository;
import pro.zensatro.zensatro.support.filters.base.Filter;

import rx.Observable;

/**
 * Partners and partner groups of an event, fetched from the partner API and cached in the default
 * Realm. Favourites are FavoritePartner rows of the signed-in user, set as flags on the copies read
 * out.
 */
public class DefaultPartnerRepository implements PartnerRepository {

    @Override
    public Observable<Void> load(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();

        return ApiFactory.getPartnerApi().getPartners(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(partners -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(objectRealm -> {
                        // Old rows of this event are deleted first so partners the server no
                        // longer returns disappear; delete and insert share one transaction, so no
                        // reader sees a half-replaced set.
                        objectRealm.where(Partner.class).equalTo(Partner.FIELD_EVENT_ID, eventId).findAll().deleteAllFromRealm();
                        for (Partner partner : partners) {
                            partner.setEventId(eventId);
                        }
                        objectRealm.insertOrUpdate(partners);
                    });
                    realm.close();
                    return Observable.just(null);
                });
    }

    /**
     * Counts matching rows instead of loading them; any count above zero means favourite.
     */
    private boolean isFavorite(Realm realm, int partnerId) {
        return realm.where(FavoritePartner.class)
                .equalTo(FavoritePartner.FIELD_USER_ID, AccessManager.getInstance().getCurrentUserId())
                .equalTo(FavoritePartner.FIELD_PARTNER_ID, partnerId)
                .count() > 0;
    }

    @Override
    public Observable<List<Partner>> getCachedList(Filter<Partner> filter) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<Partner> query = realm.where(Partner.class)
                    .equalTo(Partner.FIELD_EVENT_ID, AccessManager.getInstance().getCurrentEventId());
            // A null filter keeps every partner of the current event.
            if (filter != null) {
                query = filter.filter(query);
            }
            List<Partner> partners = realm.copyFromRealm(query.findAll());
            // The flag is set on the copies, leaving the cached rows untouched, and before close
            // because isFavorite needs the open Realm; each partner costs one count query.
            for (Partner partner : partners) {
                partner.setFavorite(isFavorite(realm, partner.getId()));
            }
            realm.close();
            return partners;
        });
    }

    /**
     * Runs on the calling thread rather than on subscription, and returns null when no partner has
     * that id.
     */
    @Override
    public Partner getCachedObjectSync(int partnerId) {
        Realm realm = Realm.getDefaultInstance();
        Partner partner = realm.where(Partner.class).equalTo(Partner.FIELD_ID, partnerId).findFirst();
        Partner result = null;
        if (partner != null) {
            result = realm.copyFromRealm(partner);
            result.setFavorite(isFavorite(realm, partnerId));
        }
        realm.close();
        return result;
    }

    @Override
    public boolean addToFavorites(int partnerId) {
        return setFavorite(partnerId, true);
    }

    @Override
    public boolean removeFromFavorites(int partnerId) {
        return setFavorite(partnerId, false);
    }

    private boolean setFavorite(int partnerId, boolean favorite) {
        final int userId = AccessManager.getInstance().getCurrentUserId();
        // User id 0 means no one is signed in: nothing is written and false is returned.
        if (userId == 0) return false;

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(objectRealm -> {
            // Removing existing rows first leaves at most one row per user and partner, so adding
            // twice makes no duplicate and removing a missing favourite still returns true.
            objectRealm.where(FavoritePartner.class)
                    .equalTo(FavoritePartner.FIELD_USER_ID, userId)
                    .equalTo(FavoritePartner.FIELD_PARTNER_ID, partnerId)
                    .findAll().deleteAllFromRealm();
            if (favorite) {
                FavoritePartner favoritePartner = new FavoritePartner();
                favoritePartner.setId(FavoritePartner.getNextKey(objectRealm));
                favoritePartner.setUserId(userId);
                favoritePartner.setPartnerId(partnerId);
                objectRealm.insertOrUpdate(favoritePartner);
            }
        });
        realm.close();
        return true;
    }
}
