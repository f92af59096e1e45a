/*
 * Defines the read-only view of a person that Attendee implements, plus four comparators that
 * order persons by name, company, job title or online state. Each comparator takes one value from
 * both persons and hands the pair to a new CustomTextComparator, so the text ordering rules live
 * there.
 */
package pro.zensatro.zensatro.models.content.users;

import java.util.Comparator;

import pro.zensatro.zensatro.support.sorters.CustomTextComparator;

public interface Person {
    String getName();
    String getCompany();
    String getJobTitle();
    String getEmail();
    String getAvatar();
    boolean isOnline();

    String getPhone();

    class NameComparator implements Comparator<Person> {

        @Override
        public int compare(Person p1, Person p2) {
            String personName1 = p1.getName();
            String personName2 = p2.getName();
            return new CustomTextComparator().compare(personName1, personName2);
        }
    }

    public class CompanyComparator implements Comparator<Person> {

        @Override
        public int compare(Person p1, Person p2) {
            String company1 = p1.getCompany();
            String company2 = p2.getCompany();
            return new CustomTextComparator().compare(company1, company2);
        }
    }

    public class JobTitleComparator implements Comparator<Person>{

        @Override
        public int compare(Person p1, Person p2) {
            String jobTitle1 = p1.getJobTitle();
            String jobTitle2 = p2.getJobTitle();

            return new CustomTextComparator().compare(jobTitle1, jobTitle2);
        }
    }

    public class OnlineComparator implements Comparator<Person>{

        @Override
        public int compare(Person o1, Person o2) {
            // Online maps to "0" and offline to "1" on both sides, and the next line writes the
            // same mapping with a negation. Two persons in the same state therefore give equal
            // strings, and the order between states follows how CustomTextComparator orders "0"
            // and "1".
            String online = o1.isOnline() ? "0" : "1";
            String online2 = !o2.isOnline() ? "1" : "0";
            return new CustomTextComparator().compare(online, online2);
        }
    }
}
