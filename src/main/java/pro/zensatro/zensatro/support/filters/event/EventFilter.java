package pro.zensatro.zensatro.support.filters.event;

import io.realm.RealmQuery;

import java.util.Date;

import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.support.filters.base.BaseFilter;
import pro.zensatro.zensatro.support.utils.DateUtils;

/**
 * The events of a city, the events running on a day and the user's own events; a null city or date
 * and onlyMyEvents false leave the events as they are.
 */
public class EventFilter extends BaseFilter<Event> {

    private String city;
    private Date day;
    private boolean onlyMyEvents;

    public void update(String city, Date date, boolean onlyMyEvents) {
        this.city = city;
        // The date is cut to midnight, so any time on a day selects the whole day.
        this.day = date == null ? null : DateUtils.resetTimeOfDate(date);
        this.onlyMyEvents = onlyMyEvents;
    }

    @Override
    protected RealmQuery<Event> filterNonEmpty(RealmQuery<Event> query) {
        if (city != null) query = query.equalTo(Event.FIELD_CITY, city);
        // Keeps events that overlap the day: they start before the next midnight and end on or
        // after this one. For example, an event from 4 March to 5 March at 10:00 is kept for 5
        // March.
        if (day != null) query = query.lessThan(Event.FIELD_START_DATE, new Date(day.getTime() + 24 * 60 * 60 * 1000L))
                .greaterThanOrEqualTo(Event.FIELD_END_DATE, day);
        if (onlyMyEvents) query = query.equalTo(Event.FIELD_IS_MY_EVENT, 1);
        return query;
    }

    @Override
    public boolean isEmpty() {
        return city == null && day == null && !onlyMyEvents;
    }

    @Override
    public void clear() {
        // Turns every part off, so isEmpty becomes true.
        update(null, null, false);
    }
}
