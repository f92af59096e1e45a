/*
 * Checks that the Person comparators order Attendee lists case-insensitively with blank and null
 * values last, and that SorterCollection drops null and repeated sorters, keeps a selection,
 * switches direction and updates the selection on removal. Runs as plain JUnit, without
 * Robolectric.
 */
package pro.zensatro.zensatro.support;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.support.sorters.Sorter;
import pro.zensatro.zensatro.support.sorters.SorterCollection;
import pro.zensatro.zensatro.support.sorters.user.PersonNameSorter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class SortersTest {

    /**
     * Sets only the three fields the comparators read.
     */
    private static Attendee person(String name, String company, boolean online) {
        Attendee attendee = new Attendee();
        attendee.setName(name);
        attendee.setCompany(company);
        attendee.setOnline(online);
        return attendee;
    }

    private static List<String> names(List<Attendee> people) {
        List<String> names = new ArrayList<>();
        for (Attendee person : people)
            names.add(person.getName());
        return names;
    }

    @Test
    public void personComparatorsIgnoreCaseAndPutBlanksLast() {
        // The names cover mixed case, a blank string and null. The companies cover null, "" and
        // case-only differences.
        List<Attendee> people = new ArrayList<>(Arrays.asList(person("bob", null, false), person(" ", "b", true),
                person("Alice", "B", false), person(null, "a", true), person("Carl", "", true)));

        people.sort(new Person.NameComparator());
        // Names compare case-insensitively, so "bob" falls between "Alice" and "Carl". The blank "
        // " comes before null, and both come after every name.
        assertEquals(Arrays.asList("Alice", "bob", "Carl", " ", null), names(people));
        people.sort(new Person.CompanyComparator());
        // List.sort is stable, so ties keep their previous order. "B" (Alice) comes before "b" ("
        // "), and bob (null company) comes before Carl ("" company).
        assertEquals(Arrays.asList(null, "Alice", " ", "bob", "Carl"), names(people));
        people.sort(new Person.OnlineComparator());
        // Online people come first. Within each group the order from the company sort is kept:
        // null, " ", Carl, then Alice, bob.
        assertEquals(Arrays.asList(null, " ", "Carl", "Alice", "bob"), names(people));
    }

    @Test
    public void sorterCollectionSelectsAndOrders() {
        Sorter<Person> byName = new PersonNameSorter(null);
        // Supplies only a comparator, so direction and sorting come from Sorter itself.
        Sorter<Person> byCompany = new Sorter<Person>() {
            @Override
            protected Comparator<Person> getComparator() {
                return new Person.CompanyComparator();
            }
        };
        assertNull(new SorterCollection<Person>().getCurrentSorter());

        SorterCollection<Person> sorters = new SorterCollection<>(byName, null, byName, byCompany);
        // Of the four arguments, null and the repeated byName are dropped, leaving two sorters.
        assertEquals(2, sorters.getSorters().size());
        sorters.selectSorter(5);
        // An index past the end is expected to leave byName as the current sorter.
        assertSame(byName, sorters.getCurrentSorter());

        List<Attendee> people = new ArrayList<>(Arrays.asList(person("b", "y", false), person("a", "z", false)));
        sorters.setDescending();
        sorters.getCurrentSorter().sort(people);
        // Descending by name turns [b, a] into b before a.
        assertEquals(Arrays.asList("b", "a"), names(people));

        sorters.selectSorter(1);
        sorters.setAscending();
        sorters.getCurrentSorter().sort(people);
        // Index 1 is byCompany. Ascending companies put "y" (b) before "z" (a), so the list stays
        // [b, a]. Descending then reverses it.
        assertEquals(Arrays.asList("b", "a"), names(people));
        sorters.setDescending();
        sorters.getCurrentSorter().sort(people);
        assertEquals(Arrays.asList("a", "b"), names(people));
        // the selection follows its sorter when one before it goes, and is cleared when it goes itself
        sorters.removeSorter(byName);
        assertSame(byCompany, sorters.getCurrentSorter());
        sorters.removeSorter(byCompany);
        assertNull(sorters.getCurrentSorter());
    }
}
