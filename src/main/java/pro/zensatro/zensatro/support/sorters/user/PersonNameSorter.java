package pro.zensatro.zensatro.support.sorters.user;

import android.content.Context;

import java.util.Comparator;

import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.support.sorters.Sorter;

/**
 * Sorts people by name (Person.NameComparator).
 */
public class PersonNameSorter extends Sorter<Person> {

    /** The screens pass their context; sorting by name needs nothing from it. */
    public PersonNameSorter(Context context) {
    }

    @Override
    protected Comparator<Person> getComparator() {
        // A new comparator is made for each sort call. It holds no state between calls.
        return new Person.NameComparator();
    }
}
