/*
 * Lists the current event's attendees from the repository cache and lets the user mark favorites.
 * Results are filtered by a favorite filter, an except-mine filter and an optional caller filter,
 * and sorted by the current sorter. Resume, update(), the reset-user event and favorite events
 * from other instances all go through loadFromCache. That method queries on the IO thread and
 * hands the list to the adapter on the main thread. A favorite toggle goes through AuthHelper,
 * changes the attendee in place, redraws one row and posts an event so other instances reload.
 */
package pro.zensatro.zensatro.screens.attendees.list;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.events.FavoriteAttendeeEvent;
import pro.zensatro.zensatro.events.ResetUserEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.screens.attendees.AttendeeActivity;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Updating;
import pro.zensatro.zensatro.support.filters.attendee.AttendeeExceptMineFilter;
import pro.zensatro.zensatro.support.filters.attendee.AttendeeFavoriteFilter;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.filters.specific.CompositeFilter;
import pro.zensatro.zensatro.support.sorters.SorterCollection;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttendeesFragment extends BaseListFragment<AttendeeAdapter> implements AttendeeAdapter.Listener, Updating {

    private AttendeeRepository repository;

    /**
     * favoriteFilter and exceptMineFilter are kept as fields so that setFilter can build a new
     * composite that still includes them.
     */
    private AttendeeFavoriteFilter favoriteFilter = new AttendeeFavoriteFilter();
    private AttendeeExceptMineFilter exceptMineFilter = new AttendeeExceptMineFilter(true);
    private CompositeFilter<Attendee> compositeFilter = new CompositeFilter<>(favoriteFilter, exceptMineFilter);
    /**
     * Starts as an empty collection. The sorter used is whatever getCurrentSorter returns when a
     * load runs.
     */
    private SorterCollection<Person> sorterCollection = new SorterCollection<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RepositoryProvider.provideAttendeeRepository();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments the favorite filter is never updated. With arguments but no flag,
            // it is updated with false.
            boolean onlyFavorite = arguments.getBoolean(Extras.EXTRA_ONLY_FAVORITE, false);
            favoriteFilter.update(onlyFavorite);
        }
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_attendees;
    }

    @Override
    public int getEmptyText() {
        // If nothing is set apart from the two fixed filters, the plain empty text is shown.
        // Otherwise, for example when a caller filter is active, the text about filters is shown.
        if (compositeFilter.isEmptyExcept(AttendeeFavoriteFilter.class, AttendeeExceptMineFilter.class)) {
            return R.string.attendee_empty;
        } else {
            return R.string.attendee_empty_filters;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stable ids depend on AttendeeAdapter.getItemId returning attendee ids.
        adapter = new AttendeeAdapter();
        adapter.setHasStableIds(true);
        adapter.setListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SeparatorDecoration(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so that changes made on other screens show up.
        loadFromCache();
    }

    private void loadFromCache() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        compositeSubscription.add(
                repository.getCachedList(eventId, compositeFilter, sorterCollection.getCurrentSorter())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnEach(it -> hideLoading())
                        .subscribe(users -> {
                            adapter.update(users);
                            updateEmptyVisibility();
                        }, this::handleError)
        );
    }

    /**
     * Only rebuilds the composite; it does not reload. The new filter applies at the next
     * loadFromCache, for example on resume or update().
     */
    public void setFilter(Filter<Attendee> filter) {
        compositeFilter = new CompositeFilter<>(filter, favoriteFilter, exceptMineFilter);
    }

    /**
     * Like setFilter, the new sorter is used from the next load onward.
     */
    public void setSorterCollection(SorterCollection<Person> sorterCollection) {
        this.sorterCollection = sorterCollection;
    }

    @Override
    public void onItemClick(Attendee item) {
        AttendeeActivity.startActivity(getContext(), item.getId());
    }

    @Override
    public void onFavoriteClick(Attendee attendee, int index) {
        // The toggle runs inside AuthHelper.call together with the base activity.
        AuthHelper.getInstance().call(getBaseActivity(), () -> {
            boolean completed;

            if (attendee.isFavorite()) {
                completed = repository.removeFromFavorites(attendee.getId());
            } else {
                completed = repository.addToFavorites(attendee.getId());
            }

            // The flag is flipped only when the repository reports success. For example, if
            // isFavorite is true and removeFromFavorites returns false, the attendee stays a
            // favorite.
            if (completed) {
                attendee.setFavorite(!attendee.isFavorite());
            }

            // The row is redrawn even when the change failed, so the icon matches the attendee's
            // current flag. The index is the position captured at bind time.
            adapter.notifyItemChanged(index);

            // The instance's hash goes with the event so this fragment can skip its own post (the
            // pages of one pager share getId()).
            EventBus.getDefault().post(new FavoriteAttendeeEvent(hashCode(), attendee));
        });
    }

    @Subscribe
    public void onFavoriteAttendeeEvent(FavoriteAttendeeEvent event) {
        // Posts carrying this instance's own hash are skipped, because its row was already
        // redrawn.
        if (event.getSenderId() != hashCode()) {
            loadFromCache();
        }
    }

    @Override
    public void update() {
        loadFromCache();
    }

    @Subscribe
    public void onResetUser(ResetUserEvent event) {
        loadFromCache();
    }
}
