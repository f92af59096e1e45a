package pro.zensatro.zensatro.support.filters.base;

import io.realm.RealmQuery;

/**
 * Narrows a Realm query; an empty filter leaves the query as it is.
 */
public interface Filter<T> {

    /**
     * Callers chain the returned query and don't reuse the one passed in.
     */
    RealmQuery<T> filter(RealmQuery<T> query);

    boolean isEmpty();

    /**
     * Resets the filter's choices.
     */
    void clear();
}
