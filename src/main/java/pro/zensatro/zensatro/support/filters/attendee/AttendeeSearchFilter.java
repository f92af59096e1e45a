/*
 * Matches attendees whose name, company or job title contains the search text. The text is
 * compared against stored lower-case copies of those fields, so case does not matter. update
 * stores the raw text; trimming and lower-casing happen when the filter is applied. Null or blank
 * text counts as empty.
 */
package pro.zensatro.zensatro.support.filters.attendee;

import io.realm.RealmQuery;

import java.util.Locale;

import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.support.filters.base.BaseFilter;
import pro.zensatro.zensatro.support.utils.StringUtils;

/**
 * Attendees whose name, company or job title contains the text, in any case (through the stored
 * lower-case copies).
 */
public class AttendeeSearchFilter extends BaseFilter<Attendee> {

    private String text;

    public void update(String text) {
        this.text = text;
    }

    @Override
    protected RealmQuery<Attendee> filterNonEmpty(RealmQuery<Attendee> query) {
        // Lower-cased in the device locale. Example: "  Lead " becomes "lead", which matches a job
        // title stored as "team lead".
        String value = text.trim().toLowerCase(Locale.getDefault());
        // The group keeps the three ORs together, so conditions added by other filters are ANDed
        // with the group as a whole.
        return query.beginGroup()
                .contains(Attendee.FIELD_NAME_LOWER_CASE, value)
                .or().contains(Attendee.FIELD_COMPANY_LOWER_CASE, value)
                .or().contains(Attendee.FIELD_JOB_TITLE_LOWER_CASE, value)
                .endGroup();
    }

    @Override
    public boolean isEmpty() {
        // Blank text counts as empty, so filterNonEmpty never sees a null text.
        return StringUtils.isEmpty(text);
    }

    @Override
    public void clear() {
        text = null;
    }
}
