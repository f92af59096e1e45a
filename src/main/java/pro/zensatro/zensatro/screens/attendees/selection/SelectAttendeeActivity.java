/*
 * Lists the current event's attendees so the user can pick one to chat with. A tap opens
 * ChatRoomActivity for that attendee and closes this screen. The list comes from the repository
 * cache, filtered by search text plus an except-mine filter and sorted by name. On resume it shows
 * the cached list first, then loads from the repository and queries the cache again once loading
 * succeeds. Search input and swipe-to-refresh lead into the same two paths, and cacheSubscription
 * keeps only the latest cache query alive.
 */
package pro.zensatro.zensatro.screens.attendees.selection;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.EmptyLayout;
import pro.zensatro.zensatro.screens.chat.room.ChatRoomActivity;
import pro.zensatro.zensatro.support.filters.attendee.AttendeeExceptMineFilter;
import pro.zensatro.zensatro.support.filters.attendee.AttendeeSearchFilter;
import pro.zensatro.zensatro.support.filters.specific.CompositeFilter;
import pro.zensatro.zensatro.support.sorters.SorterCollection;
import pro.zensatro.zensatro.support.sorters.user.PersonNameSorter;
import pro.zensatro.zensatro.support.utils.KeyboardUtils;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectAttendeeActivity extends BaseActivity implements EmptyLayout, SwipeRefreshLayout.OnRefreshListener, SelectAttendeeAdapter.OnClickListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_layout)
    public View emptyLayout;

    @BindView(R.id.empty_image)
    public ImageView emptyImage;

    @BindView(R.id.empty_text)
    public TextView emptyText;

    private SelectAttendeeAdapter adapter;

    /**
     * setNameFilter changes this filter in place, so the composite picks up the new text without
     * being rebuilt.
     */
    private AttendeeSearchFilter nameFilter = new AttendeeSearchFilter();
    private AttendeeExceptMineFilter exceptMineFilter = new AttendeeExceptMineFilter(true);
    private CompositeFilter<Attendee> compositeFilter = new CompositeFilter<>(nameFilter, exceptMineFilter);
    private SorterCollection<Person> sorterCollection;
    /**
     * Holds the most recent cache query. It is null until the first load.
     */
    private Subscription cacheSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_attendee;
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_attendees;
    }

    @Override
    public int getEmptyText() {
        // The empty text tells "no attendees" apart from "a search that matched nothing".
        if (compositeFilter.isEmpty(AttendeeSearchFilter.class)) {
            return R.string.attendee_empty;
        } else {
            return R.string.attendee_empty_filters;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(this);

        adapter = new SelectAttendeeAdapter();
        adapter.setHasStableIds(true);
        adapter.setOnClickListener(this);

        // The empty image is set only here. updateEmptyView refreshes the text later, but never
        // the image.
        emptyImage.setImageResource(getEmptyImage());
        emptyText.setText(getEmptyText());
        // Needs a Context, so it is built here. It has to exist before onResume's first cache
        // query reads getCurrentSorter.
        sorterCollection = new SorterCollection<>(new PersonNameSorter(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SeparatorDecoration(this));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // The soft keyboard is hidden as soon as the user starts dragging the list.
                    KeyboardUtils.hideSoftKeyboard(SelectAttendeeActivity.this);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cached list shows right away. update(false) then loads without a spinner, and on
        // success it triggers a second cache query.
        loadAttendeesFromCache();
        update(false);
    }

    private void loadAttendeesFromCache() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        // An earlier query still running is dropped, so its stale result cannot arrive last.
        compositeSubscription.remove(cacheSubscription);
        // The assignment sits inside add, so the field and the composite hold the same
        // subscription that the next call removes.
        compositeSubscription.add(cacheSubscription =
            RepositoryProvider.provideAttendeeRepository().getCachedList(eventId, compositeFilter, sorterCollection.getCurrentSorter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(it -> hideLoading())
                .subscribe(attendees -> {
                    adapter.update(attendees);
                    updateEmptyView();
                }, this::handleError)
        );
    }

    private void updateEmptyView() {
        emptyText.setText(getEmptyText());
        // The empty layout is visible only when the adapter has zero items.
        emptyLayout.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    public void update(boolean withProgress) {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        compositeSubscription.add(
            RepositoryProvider.provideAttendeeRepository().load(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    // Progress is shown only when the user asked for it. The cache query that
                    // follows also hides loading through its own doOnEach.
                    if (withProgress) showLoading();
                })
                .doOnEach(it -> {
                    if (withProgress) hideLoading();
                })
                .subscribe(it -> loadAttendeesFromCache(), this::handleError)
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.attendee_selection, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Each change to the search text re-filters through setNameFilter.
        bindSearchView(searchView, query -> setNameFilter(query.toString()));
        return true;
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once. update(true) shows the screen's own loading state
        // instead.
        swipeRefreshLayout.setRefreshing(false);
        update(true);
    }

    @Override
    public void onUserClick(Attendee attendee) {
        ChatRoomActivity.startActivity(this, attendee);
        // Closing this screen means going back from the chat room skips the picker.
        finish();
    }

    /**
     * A new cache query starts on every call and drops the one still running.
     */
    public void setNameFilter(String name) {
        nameFilter.update(name);
        loadAttendeesFromCache();
    }
}
