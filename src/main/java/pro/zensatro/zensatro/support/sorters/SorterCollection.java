/*
 * Holds a list of distinct sorters, the index of the selected one, and a shared sort direction
 * pushed to every held sorter. The selection is a list index, where -1 means none; removing a
 * sorter shifts or clears it. The direction is applied to each sorter when it is added and again
 * whenever the direction changes.
 */
package pro.zensatro.zensatro.support.sorters;

import java.util.ArrayList;
import java.util.List;

public class SorterCollection<T> {

    private List<Sorter<T>> sorters = new ArrayList<>();
    private int selectedIndex = -1;
    private Sorter.Sort sortOrder = Sorter.Sort.ASCENDING;

    public SorterCollection(Sorter<T>... sorters){
        for(Sorter<T> s: sorters){
            addSorter(s);
        }

        if(sorters.length > 0){
            selectedIndex = 0;
        }
    }

    public void addSorter(Sorter<T> sorter){
        // Duplicates are detected with equals through contains, and null is ignored.
        if(sorter != null && !sorters.contains(sorter)){
            sorter.setSortOrder(sortOrder);
            sorters.add(sorter);
        }
    }

    public void removeSorter(Sorter<T> sorter){
        int index = sorters.indexOf(sorter);
        // indexOf gives -1 for a sorter that is not held, which leaves the list and the selection
        // unchanged.
        if(index < 0){
            return;
        }
        sorters.remove(index);
        // The selection follows its sorter; removing the selected one leaves nothing selected.
        if(index < selectedIndex){
            // With the selection at 2, removing index 0 moves it to 1, so it still points at the
            // same sorter.
            selectedIndex--;
        } else if(index == selectedIndex){
            selectedIndex = -1;
        }
    }

    public void setSortOrder(Sorter.Sort sortOrder){
        this.sortOrder = sortOrder;
        for(Sorter<T> s: sorters){
            // A sorter added later receives the order in addSorter.
            s.setSortOrder(sortOrder);
        }
    }

    public void selectSorter(int newSelectedIndex) {
        // Only the upper bound is checked. An index past the end is ignored, while any negative
        // index leaves nothing selected, because getCurrentSorter returns null for it.
        if(newSelectedIndex > sorters.size() - 1){
            return;
        }
        selectedIndex = newSelectedIndex;
    }

    public int getSelectedIndex(){
        return selectedIndex;
    }

    public Sorter<T> getCurrentSorter() {
        if(selectedIndex < 0){
            return null;
        }
        return sorters.get(selectedIndex);
    }

    public List<Sorter<T>> getSorters() {
        return sorters;
    }

    public Sorter.Sort getSortOrder() {
        return sortOrder;
    }

    public boolean isAscending() {
        return sortOrder == Sorter.Sort.ASCENDING;
    }

    public boolean isDescending() {
        return sortOrder == Sorter.Sort.DESCENDING;
    }

    public void setDescending() {
        setSortOrder(Sorter.Sort.DESCENDING);
    }

    public void setAscending() {
        setSortOrder(Sorter.Sort.ASCENDING);
    }
}
