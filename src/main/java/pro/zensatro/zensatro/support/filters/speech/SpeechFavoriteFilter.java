package pro.zensatro.zensatro.support.filters.speech;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.support.filters.base.BaseFilter;

/**
 * The speeches of the given ids, such as SpeechRepository.getFavoriteIds(); no ids means every
 * speech, an empty array none.
 */
public class SpeechFavoriteFilter extends BaseFilter<Speech> {

    private Integer[] ids;

    public void update(Integer[] favoriteIds) {
        // The array itself is kept, so later changes to it by the caller show in the next query.
        ids = favoriteIds;
    }

    @Override
    protected RealmQuery<Speech> filterNonEmpty(RealmQuery<Speech> query) {
        // A non-null empty array matches no speech.
        return query.in(Speech.FIELD_ID, ids);
    }

    @Override
    public boolean isEmpty() {
        return ids == null;
    }

    @Override
    public void clear() {
        ids = null;
    }
}
