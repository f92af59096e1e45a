/*
 * Supplies two attendee pages to a ViewPager: position 0 lists everyone and position 1 lists only
 * favourites. Both pages receive the same filter and sorter objects that the host fragment holds.
 * When the host changes them in place and calls updateFragmentsData, both pages work from the new
 * values.
 */
package pro.zensatro.zensatro.screens.attendees.tabs;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.screens.attendees.list.AttendeesFragment;
import pro.zensatro.zensatro.screens.base.adapters.BaseTabsUpdatingAdapter;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.sorters.SorterCollection;

/**
 * All attendees and the favourite ones, both pages with the host's search filter and sorting.
 */
class AttendeeTabsAdapter extends BaseTabsUpdatingAdapter<AttendeesFragment> {
    /**
     * Position of the favourites page. Every other position is the all-attendees page.
     */
    private static final int PAGE_FAVORITE = 1;

    private final Filter<Attendee> filter;
    private final SorterCollection<Person> sorterCollection;

    AttendeeTabsAdapter(FragmentManager fragmentManager, Context context, Filter<Attendee> filter, SorterCollection<Person> sorterCollection) {
        super(fragmentManager, context);
        this.filter = filter;
        this.sorterCollection = sorterCollection;
    }

    @Override
    public Fragment getItem(int position) {
        AttendeesFragment fragment = new AttendeesFragment();
        Bundle bundle = new Bundle();
        // The page gets its mode only from this argument, which is set before the fragment is
        // attached.
        bundle.putBoolean(Extras.EXTRA_ONLY_FAVORITE, position == PAGE_FAVORITE);
        fragment.setArguments(bundle);
        fragment.setFilter(filter);
        fragment.setSorterCollection(sorterCollection);
        // A new fragment is built on every call and handed to the base adapter together with its
        // position.
        registerFragment(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == PAGE_FAVORITE ? R.string.user_tabs_favorite : R.string.user_tabs_all);
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the two titles getPageTitle can return.
        return 2;
    }
}
