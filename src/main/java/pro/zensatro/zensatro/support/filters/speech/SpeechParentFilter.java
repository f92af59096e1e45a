/*
 * Always restricts speech queries to rows whose parent speech id is 0, that is, speeches that have
 * no parent.
 */
package pro.zensatro.zensatro.support.filters.speech;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.support.filters.base.BaseFilter;

/**
 * Top-level speeches only (parentSpeechId 0); child speeches show inside their parent.
 */
public class SpeechParentFilter extends BaseFilter<Speech> {

    @Override
    protected RealmQuery<Speech> filterNonEmpty(RealmQuery<Speech> query) {
        return query.equalTo(Speech.FIELD_PARENT_SPEECH_ID, 0);
    }

    @Override
    public boolean isEmpty() {
        // Never empty, so BaseFilter always applies the condition, and clear has nothing to reset.
        return false;
    }

    @Override
    public void clear() {
    }
}
