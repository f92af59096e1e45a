/*
 * RxJava contract for vendor invites: load fetches for an event, the cache methods return one
 * invite or the items passing a Filter, and setState changes an invite's state with a reason.
 */
package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.vendors.Invite;
import pro.zensatro.zensatro.models.content.vendors.InviteItem;
import pro.zensatro.zensatro.support.filters.base.Filter;

import rx.Observable;

public interface VendorRepository {

    Observable<Void> load(int eventId);

    Observable<Invite> getCachedObject(int inviteId);

    Observable<Void> setState(int state, int inviteId, String reason);

    Observable<List<? extends InviteItem>> loadFromCache(Filter<Invite> filter);

    /**
     * Unlike the other methods, these counts return plain ints synchronously rather than an
     * Observable.
     */
    int getAllCount();
    int getInvitesCount();

}
