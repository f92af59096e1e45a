package pro.zensatro.zensatro.support.sorters;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts a list in place by its comparator, ascending or reversed.
 */
public abstract class Sorter<T> {

    public enum Sort {
        ASCENDING,
        DESCENDING
    }

    /**
     * The order is ascending until setSortOrder changes it.
     */
    private Sort sortOrder = Sort.ASCENDING;

    protected abstract Comparator<T> getComparator();

    public void setSortOrder(Sort sortOrder) {
        this.sortOrder = sortOrder;
    }

    /** Takes lists of subtypes too, e.g. attendees under a Sorter of Person. */
    public void sort(List<? extends T> items) {
        Comparator<T> comparator = getComparator();
        // Reversing flips the whole comparator, so a comparator that puts blanks last puts them
        // first when descending. Collections.sort is stable, and the list must be modifiable.
        Collections.sort(items, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
    }
}
