package pro.zensatro.zensatro.support.sorters;

import java.util.Comparator;

/**
 * Text order for names and titles: ignoring case, with missing or blank text last.
 */
public class CustomTextComparator implements Comparator<String> {

    @Override
    public int compare(String first, String second) {
        // null and blank text count as the same, empty.
        boolean firstEmpty = first == null || first.trim().isEmpty();
        boolean secondEmpty = second == null || second.trim().isEmpty();
        if (firstEmpty || secondEmpty)
            return Boolean.compare(firstEmpty, secondEmpty);
        int result = first.trim().compareToIgnoreCase(second.trim());
        // Ties that ignore case fall back to exact order, so the result stays consistent. For
        // example, "Anna" comes before "anna" because 'A' sorts before 'a'.
        return result != 0 ? result : first.compareTo(second);
    }
}
