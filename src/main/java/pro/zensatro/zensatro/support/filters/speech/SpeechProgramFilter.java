/*
 * Holds the program screen's three choices and turns each one that is set into an ANDed condition
 * on speech queries: a place id, a section id, and a "now" window. update replaces all three at
 * once, and the getters let a screen read the current choices back. clear resets them to 0, 0 and
 * false, which counts as empty.
 */
package pro.zensatro.zensatro.support.filters.speech;

import io.realm.RealmQuery;

import java.util.Date;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.support.filters.base.BaseFilter;

/**
 * The program filter screen's choices: a place, a section (0 for all) and only the speeches going
 * on now.
 */
public class SpeechProgramFilter extends BaseFilter<Speech> {

    private int placeId;
    private int sectionId;
    private boolean onlyNow;

    public void update(int placeId, int sectionId, boolean onlyNow) {
        this.placeId = placeId;
        this.sectionId = sectionId;
        this.onlyNow = onlyNow;
    }

    public int getPlaceId() {
        return placeId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public boolean isOnlyNow() {
        return onlyNow;
    }

    @Override
    protected RealmQuery<Speech> filterNonEmpty(RealmQuery<Speech> query) {
        // A value of 0 means any place; only a non-zero id adds an equality on placeId.
        if (placeId != 0) {
            query = query.equalTo("placeId", placeId);
        }
        // The same rule applies to sections: 0 adds no condition.
        if (sectionId != 0) {
            query = query.equalTo("sectionId", sectionId);
        }
        if (onlyNow) {
            // Now is read on each filter call. Example: a speech from 10:00 to 11:00 matches at
            // 10:00, 10:30 and 11:00, because both ends are included.
            Date now = new Date();
            query = query.lessThanOrEqualTo(Speech.FIELD_START_DATE, now).greaterThanOrEqualTo(Speech.FIELD_END_DATE, now);
        }
        return query;
    }

    @Override
    public boolean isEmpty() {
        // Empty only when all three choices are unset, and only then does BaseFilter skip
        // filterNonEmpty.
        return placeId == 0 && sectionId == 0 && !onlyNow;
    }

    @Override
    public void clear() {
        update(0, 0, false);
    }
}
