package pro.zensatro.zensatro.support.filters.base;

import com.orhanobut.hawk.Hawk;

import io.realm.RealmQuery;

/**
 * Adds its conditions only when not empty. Equality stays identity, as CompositeFilter expects.
 */
public abstract class BaseFilter<T> implements Filter<T> {

    @Override
    public RealmQuery<T> filter(RealmQuery<T> query) {
        // Checking isEmpty here means filterNonEmpty only runs with its state set, for example
        // with a non-null day.
        return isEmpty() ? query : filterNonEmpty(query);
    }

    protected abstract RealmQuery<T> filterNonEmpty(RealmQuery<T> query);

    /** The signed-in user's id as AccessManager stores it in Hawk; 0 when signed out. */
    protected static int getCurrentUserId() {
        return Hawk.get("current_user_id", 0);
    }
}
