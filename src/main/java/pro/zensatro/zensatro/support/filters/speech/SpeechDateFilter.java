/*
 * Keeps speeches whose start falls on the calendar day of the date given to update. The range runs
 * from local midnight up to, but not including, 24 hours later.
 */
package pro.zensatro.zensatro.support.filters.speech;

import io.realm.RealmQuery;

import java.util.Date;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.support.filters.base.BaseFilter;
import pro.zensatro.zensatro.support.utils.DateUtils;

/**
 * Speeches starting on the day of the given date; no date means every day.
 */
public class SpeechDateFilter extends BaseFilter<Speech> {

    private Date day;

    public void update(Date date) {
        // resetTimeOfDate returns null for null, so update(null) works like clear.
        day = DateUtils.resetTimeOfDate(date);
    }

    @Override
    protected RealmQuery<Speech> filterNonEmpty(RealmQuery<Speech> query) {
        // Example: a date at 14:30 is stored as 00:00 of that day, and speeches match from 00:00
        // up to, but not including, 00:00 plus 86,400,000 ms.
        return query.greaterThanOrEqualTo(Speech.FIELD_START_DATE, day)
                .lessThan(Speech.FIELD_START_DATE, new Date(day.getTime() + 24 * 60 * 60 * 1000L));
    }

    @Override
    public boolean isEmpty() {
        return day == null;
    }

    @Override
    public void clear() {
        day = null;
    }
}
