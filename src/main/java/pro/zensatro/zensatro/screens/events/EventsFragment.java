/*
 * Asks the event repository to load, then always displays its cached list, filtered through one
 * EventFilter built from the city, the date and the schedule-only argument. The options menu opens
 * EventFilterActivity with the current city and date. An OK result stores the new values and
 * refilters the cache without reloading. A failed load still shows the cache after reporting the
 * error, and pull-to-refresh starts a new load.
 */
package pro.zensatro.zensatro.screens.events;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Date;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.ConfigurationManager;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.EventRepository;
import pro.zensatro.zensatro.screens.base.fragments.BaseRefreshableFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.support.filters.event.EventFilter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The organiser's events, or with EXTRA_ONLY_SCHEDULE the user's own, narrowed by the city and
 * date chosen in EventFilterActivity. A tap opens the event page, whose visit makes it current.
 */
public class EventsFragment extends BaseRefreshableFragment<EventsAdapter> implements EventsAdapter.Listener, Tracking {

    /**
     * Request code matched in onActivityResult for the filter screen.
     */
    private static final int REQUEST_FILTER = 1;

    private EventRepository repository;
    /**
     * One filter object, updated in place before each cache query.
     */
    private EventFilter filter = new EventFilter();
    /**
     * City and date stay null until the filter screen returns OK, and are passed back to it on the
     * next open.
     */
    private String city;
    private Date date;

    public static EventsFragment newInstance(boolean onlySchedule) {
        Bundle args = new Bundle();
        args.putBoolean(Extras.ExtrasEvent.EXTRA_ONLY_SCHEDULE, onlySchedule);
        EventsFragment fragment = new EventsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        repository = RepositoryProvider.provideEventRepository();

        // Row size comes from the app configuration and is fixed for this adapter's life.
        adapter = new EventsAdapter(ConfigurationManager.getInstance().isEventListItemBig());
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        load();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.events_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items go to the default handling.
        if (item.getItemId() != R.id.action_filter) return super.onOptionsItemSelected(item);
        Intent intent = new Intent(getContext(), EventFilterActivity.class);
        intent.putExtra(Extras.ExtrasEvent.EXTRA_CITY_FILTER, city);
        intent.putExtra(Extras.ExtrasEvent.EXTRA_DATE_FILTER, date);
        startActivityForResult(intent, REQUEST_FILTER);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes leave the filter unchanged.
        if (requestCode != REQUEST_FILTER || resultCode != Activity.RESULT_OK) return;
        city = data.getStringExtra(Extras.ExtrasEvent.EXTRA_CITY_FILTER);
        // The date comes back as a Serializable extra and is cast back to Date.
        date = (Date) data.getSerializableExtra(Extras.ExtrasEvent.EXTRA_DATE_FILTER);
        // Only the cache is requeried; no new load is made.
        loadFromCache();
    }

    private void load() {
        compositeSubscription.add(repository.load()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> loadFromCache(), error -> {
                    handleError(error);
                    // On failure the cached list is still shown, after handleError reports the
                    // error.
                    loadFromCache();
                }));
    }

    private void loadFromCache() {
        // The schedule-only flag is reread from the arguments on each call.
        filter.update(city, date, getArguments().getBoolean(Extras.ExtrasEvent.EXTRA_ONLY_SCHEDULE));
        compositeSubscription.add(repository.getCachedList(filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(events -> {
                    adapter.update(events);
                    // Runs after the update, so the empty placeholder follows the new count.
                    updateEmptyVisibility();
                }, this::handleError));
    }

    @Override
    public void onRefresh() {
        // The spinner is turned off at once; unlike ConsultationsFragment, no loading indicator is
        // shown during load.
        swipeRefreshLayout.setRefreshing(false);
        load();
    }

    @Override
    public void onEventClick(Event event) {
        // Opens the event through the host activity with MainActivity's request code and the event
        // id.
        EventActivity.startActivityForResult(getActivity(), MainActivity.REQUEST_EVENT, event.getId());
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_events;
    }

    @Override
    public int getEmptyText() {
        return R.string.events_empty;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_with_refreshing;
    }

    @Override
    public int getSimpleName() {
        // String resource used by Tracking as this screen's name.
        return R.string.track_events;
    }
}
