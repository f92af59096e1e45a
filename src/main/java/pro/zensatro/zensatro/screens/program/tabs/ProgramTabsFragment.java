/*
 * Shows speeches as day tabs: once the activity is created it builds a ProgramTabsAdapter over the
 * favourite and program filters and loads the days from the cached speeches. Pull to refresh loads
 * the current event's speeches and then recomputes the days, and a SpeechesLoadedEvent triggers
 * the same recomputation. The favourite filter is refreshed on resume only for the favourites
 * variant chosen in newInstance, and the program filter is edited in ProgramFilterActivity, after
 * which the pages are asked to update their data.
 */
package pro.zensatro.zensatro.screens.program.tabs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.events.SpeechesLoadedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.SpeechRepository;
import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.program.ProgramFilterActivity;
import pro.zensatro.zensatro.support.filters.speech.SpeechFavoriteFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechProgramFilter;
import pro.zensatro.zensatro.support.utils.DateUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The program (or my program: the user's favourite speeches) with a page per day, the filter
 * screen in the menu and pull to refresh.
 */
public class ProgramTabsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, Tracking {

    /**
     * Request code that marks a result in onActivityResult as coming from the filter screen.
     */
    private static final int REQUEST_FILTER = 21;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.view_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private SpeechRepository repository = RepositoryProvider.provideSpeechRepository();
    /**
     * The adapter receives these same filter objects, and they are updated in place before the
     * pages are asked to refresh.
     */
    private SpeechFavoriteFilter favoriteFilter = new SpeechFavoriteFilter();
    private SpeechProgramFilter programFilter = new SpeechProgramFilter();
    private ProgramTabsAdapter adapter;

    /**
     * onResume reads the flag from the arguments, so the fragment must be created here with them.
     */
    public static ProgramTabsFragment newInstance(boolean onlyFavorite) {
        ProgramTabsFragment fragment = new ProgramTabsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(Extras.EXTRA_ONLY_FAVORITE, onlyFavorite);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_with_tabs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which adds the filter action.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(this);
        setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);

        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new ProgramTabsAdapter(getChildFragmentManager(), getContext(), favoriteFilter, programFilter);
        addViewPagerDivider(viewPager);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Days load only after the adapter exists, since the result goes to adapter.setDays.
        loadDays();
    }

    /**
     * The pages read the favourite ids when they resume, after their host.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getArguments().getBoolean(Extras.EXTRA_ONLY_FAVORITE)) {
            // When the flag is false the favourite filter is not updated here.
            favoriteFilter.update(repository.getFavoriteIds());
        }
    }

    /**
     * The days that have speeches, in order.
     */
    private void loadDays() {
        compositeSubscription.add(repository.getCachedList(null)
                .map(speeches -> {
                    // Speeches at 10:00 and 15:30 on one day and 09:00 the next give three dates
                    // reduced to the start of their day; the TreeSet drops the duplicate and sorts
                    // ascending, leaving two tabs.
                    TreeSet<Date> days = new TreeSet<>();
                    for (Speech speech : speeches) {
                        days.add(DateUtils.resetTimeOfDate(speech.getStartDate()));
                    }
                    return new ArrayList<>(days);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(days -> adapter.setDays(days), this::handleError));
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once and the screen's own loading indicator covers the
        // request instead.
        swipeRefreshLayout.setRefreshing(false);
        compositeSubscription.add(repository.load(AccessManager.getInstance().getCurrentEventId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(aVoid -> loadDays(), this::handleError));
    }

    /**
     * Delivered on the main thread, so loadDays can hand its result to the adapter the same way as
     * after a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechesLoaded(SpeechesLoadedEvent event) {
        loadDays();
    }

    @Override
    public void onPause() {
        super.onPause();
        clearSwipeRefreshLayout(swipeRefreshLayout);
    }

    // -------- filters --------

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_program, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the filter action is handled here; other items go to the base class.
        if (item.getItemId() != R.id.action_filter) {
            return super.onOptionsItemSelected(item);
        }
        Intent intent = new Intent(getContext(), ProgramFilterActivity.class);
        // The current filter values are sent along so the filter screen opens showing them.
        intent.putExtra(Extras.ExtrasSpeech.EXTRA_PLACE_ID, programFilter.getPlaceId());
        intent.putExtra(Extras.ExtrasSpeech.EXTRA_SECTION_ID, programFilter.getSectionId());
        intent.putExtra(Extras.ExtrasSpeech.EXTRA_ONLY_NOW, programFilter.isOnlyNow());
        startActivityForResult(intent, REQUEST_FILTER);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK) {
            // Missing extras fall back to 0, 0 and false; the filter object is updated in place
            // and then updateFragmentsData asks the pages to refresh.
            programFilter.update(data.getIntExtra(Extras.ExtrasSpeech.EXTRA_PLACE_ID, 0),
                    data.getIntExtra(Extras.ExtrasSpeech.EXTRA_SECTION_ID, 0),
                    data.getBooleanExtra(Extras.ExtrasSpeech.EXTRA_ONLY_NOW, false));
            adapter.updateFragmentsData();
        }
    }

    @Override
    public int getSimpleName() {
        // Resource id of the name this screen is tracked under.
        return R.string.track_program;
    }
}
