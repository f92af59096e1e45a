/*
 * Builds one ProgramFragment page per entry in days, passing the day as a Serializable argument
 * and titling the tab with the formatted date. A single CompositeFilter, made once from the
 * filters given to the constructor, is handed to every page, and each page is registered under its
 * position with the base adapter. setDays swaps in a new day list and refreshes page count and
 * titles.
 */
package pro.zensatro.zensatro.screens.program.tabs;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.screens.base.adapters.BaseTabsUpdatingAdapter;
import pro.zensatro.zensatro.screens.program.list.ProgramFragment;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.filters.specific.CompositeFilter;
import pro.zensatro.zensatro.support.utils.DateUtils;

/**
 * One program page per day of the event, each with the host's filters.
 */
class ProgramTabsAdapter extends BaseTabsUpdatingAdapter<ProgramFragment> {

    private final CompositeFilter<Speech> filter;
    private List<Date> days = new ArrayList<>();

    /**
     * The filters are combined once here; the host passes its favourite and program filter objects
     * and later updates those same objects.
     */
    ProgramTabsAdapter(FragmentManager fragmentManager, Context context, Filter<Speech>... filters) {
        super(fragmentManager, context);
        filter = new CompositeFilter<>(filters);
    }

    void setDays(List<Date> days) {
        // The list is kept as given, not copied.
        this.days = days;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A new page is made on each call; its day comes from the list at this position.
        ProgramFragment fragment = new ProgramFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Extras.ExtrasSpeech.EXTRA_SPEECH_DATE, days.get(position));
        fragment.setArguments(bundle);
        fragment.setFilter(filter);
        registerFragment(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return DateUtils.formatDate(days.get(position));
    }

    @Override
    public int getCount() {
        return days.size();
    }
}
