/*
 * Hosts the attendee pages in a ViewPager with tabs, keeps the search filter and name sorter the
 * pages share, and loads the current event's attendees from the repository. onActivityCreated
 * builds the sorter and adapter, attaches them and starts a load without the loading indicator. A
 * pull to refresh reloads with the indicator. Each finished load, search change or sort flip ends
 * in adapter.updateFragmentsData, so the pages redraw with the current data, filter and order.
 */
package pro.zensatro.zensatro.screens.attendees.tabs;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;
import pro.zensatro.zensatro.support.filters.attendee.AttendeeSearchFilter;
import pro.zensatro.zensatro.support.sorters.SorterCollection;
import pro.zensatro.zensatro.support.sorters.user.PersonNameSorter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Tabs host for attendees (the drawer's attendees item): loads the event's attendees on open and on
 * pull to refresh; the menu searches by name, company or job and flips the name order.
 */
public class AttendeeTabsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.view_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private AttendeeTabsAdapter adapter;
    /**
     * Created with the fragment, so the same instance reaches both the adapter and the search box.
     * Queries change it in place.
     */
    private AttendeeSearchFilter searchFilter = new AttendeeSearchFilter();
    private SorterCollection<Person> sorterCollection;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_with_tabs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the search and sort items do not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(this);
        setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);

        // The sorter and adapter must exist before setAdapter, and before any load result or menu
        // callback calls updateFragmentsData.
        sorterCollection = new SorterCollection<>(new PersonNameSorter(getContext()));
        adapter = new AttendeeTabsAdapter(getChildFragmentManager(), getContext(), searchFilter, sorterCollection);
        addViewPagerDivider(viewPager);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        loadAttendees(false);
    }

    private void loadAttendees(boolean withProgress) {
        // The load runs on an I/O thread and is observed on the main thread. The emitted value is
        // unused; the pages are only told to update. The subscription is kept in the base
        // fragment's compositeSubscription.
        compositeSubscription.add(RepositoryProvider.provideAttendeeRepository().load(AccessManager.getInstance().getCurrentEventId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    // The first load passes false, so only a pull to refresh shows the loading
                    // indicator.
                    if (withProgress) showLoading();
                })
                .doOnEach(it -> hideLoading())
                .subscribe(it -> adapter.updateFragmentsData(), this::handleError));
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once, and the loading indicator shown by loadAttendees(true)
        // takes its place.
        swipeRefreshLayout.setRefreshing(false);
        loadAttendees(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        clearSwipeRefreshLayout(swipeRefreshLayout);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.attendees_menu, menu);
        bindSearchView((SearchView) menu.findItem(R.id.action_search).getActionView(), query -> {
            // The shared filter changes in place and both pages redraw with it.
            searchFilter.update(query.toString());
            adapter.updateFragmentsData();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_sort) return super.onOptionsItemSelected(item);
        // Each tap flips the name order between ascending and descending.
        if (sorterCollection.isAscending()) sorterCollection.setDescending();
        else sorterCollection.setAscending();
        adapter.updateFragmentsData();
        // Returning true marks the sort item as handled. Every other item goes to the base class.
        return true;
    }
}
