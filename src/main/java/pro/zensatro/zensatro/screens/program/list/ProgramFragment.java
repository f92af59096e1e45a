/*
 * Shows the event program as a list of speeches, narrowed by a composite filter that always
 * includes the date and parent filters plus an optional extra filter. On each resume, or each call
 * to update, it first loads the current event's favourites from the repository and only then reads
 * the cached speech list through the composite filter into the adapter. It reads the cache whether
 * the favourites load emits or fails, so the list still appears when the network side fails.
 * Tapping a star runs an add or remove call inside AuthHelper.call, and its outcome triggers a
 * forced favourites reload. Every load is added to compositeSubscription and observed on the main
 * thread.
 */
package pro.zensatro.zensatro.screens.program.list;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Date;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.SpeechRepository;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Updating;
import pro.zensatro.zensatro.screens.program.SpeechActivity;
import pro.zensatro.zensatro.screens.program.parallel.ParallelSpeechActivity;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.filters.specific.CompositeFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechDateFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechFavoriteFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechParentFilter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProgramFragment extends BaseListFragment<SpeechAdapter> implements SpeechAdapter.Listener, Updating {

    /**
     * Assigned in onCreate, so it is set before onResume starts the first load.
     */
    private SpeechRepository repository;
    /**
     * The same instance is kept in every composite built by setFilter, so the date passed in the
     * arguments keeps narrowing the list after the filter changes.
     */
    private SpeechDateFilter dateFilter = new SpeechDateFilter();
    private SpeechParentFilter parentFilter = new SpeechParentFilter();


    /**
     * This is the composite used until setFilter replaces it.
     */
    private CompositeFilter<Speech> compositeFilter = new CompositeFilter<>(dateFilter, parentFilter); // by default

    /**
     * Makes the list jump to the running speech only on the first list delivery. It is cleared
     * after that delivery even if no scroll happened.
     */
    private boolean firstStart = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RepositoryProvider.provideSpeechRepository();

        Bundle args = getArguments();
        if (args != null) {
            // If the bundle lacks this key, getSerializable yields null and that null is passed to
            // the date filter.
            Date startDate = (Date) args.getSerializable(Extras.ExtrasSpeech.EXTRA_SPEECH_DATE);
            dateFilter.update(startDate);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_list;
    }

    @Override
    public int getEmptyImage() {
        // The favourites placeholder is chosen whenever the composite reports a non-empty
        // favourite filter.
        return isOnlyFavorite() ? R.drawable.placeholder_favorite : R.drawable.placeholder_program;
    }

    @Override
    public int getEmptyText() {
        // проверяем, есть ли фильтры кроме фильтров по избранному, дате и родителю
        if (compositeFilter.isEmptyExcept(SpeechFavoriteFilter.class, SpeechDateFilter.class, SpeechParentFilter.class)) {
            return isOnlyFavorite() ? R.string.program_empty_favorites : R.string.program_empty;
        } else {
            return R.string.program_empty_filters;
        }
    }

    // -------- life cycle --------

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is built here rather than in onCreate because the recyclerView it is
        // attached to must already exist.
        adapter = new SpeechAdapter();
        // Stable ids come from SpeechAdapter.getItemId, which returns the speech id, so ids should
        // be unique within one list.
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    // -------- filters --------

    public void setFilter(Filter<Speech> filter) {
        // Only replaces the composite. The new filter is first applied on the next cache read, for
        // example from onResume or update.
        compositeFilter = new CompositeFilter<>(filter, dateFilter, parentFilter);
    }

    // -------- loading --------

    @Override
    public void onResume() {
        super.onResume();

        // A non-forced load, so the repository may answer from its own state rather than
        // refetching.
        loadFavourites(false);
    }

    private void loadFavourites(boolean force) {
        int eventId = AccessManager.getInstance().getCurrentEventId();

        // The repository call runs on the io scheduler and its result is handled on the main
        // thread. The loading indicator is hidden on every notification, including errors.
        compositeSubscription.add(
                repository.loadFavourites(eventId, force).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnEach(notification -> hideLoading())
                        .subscribe(
                                aVoid -> loadProgramFromCache(false),
                                throwable -> {
                                    // The cached list is shown before the error is reported, so a
                                    // failed favourites load still leaves a filled list.
                                    loadProgramFromCache(false);
                                    handleError(throwable);
                                }
                        )
        );
    }

    private void loadProgramFromCache(boolean force) {
        compositeSubscription.add(
                repository.getCachedList(compositeFilter).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnEach(notification -> hideLoading())
                        .subscribe(
                                items -> {
                                    adapter.update(items);
                                    updateEmptyVisibility();

                                    // Every caller in this class passes false, so in practice only
                                    // firstStart decides the scroll.
                                    if (firstStart && !force) {
                                        scrollToCurrentItem();
                                    }
                                    firstStart = false;
                                },
                                this::handleError
                        )
        );
    }

    private void scrollToCurrentItem() {
        int firstCurrentItem = adapter.getFirstCurrentItem();
        // Index 0 means either that the first speech is running or that none is. Neither case
        // needs a scroll.
        if (firstCurrentItem > 0) {
            recyclerView.scrollToPosition(firstCurrentItem);
        }
    }

    private boolean isOnlyFavorite() {
        return !compositeFilter.isEmpty(SpeechFavoriteFilter.class);
    }

    // -------- actions --------

    @Override
    public void onSpeechClick(Speech speech) {
        SpeechActivity.startActivity(getContext(), speech.getId());
    }

    @Override
    public void onParallelCountClick(Speech speech) {
        ParallelSpeechActivity.startActivity(getContext(), speech.getId());
    }

    @Override
    public void onFavoriteClick(Speech speech, int position) {

        // The whole toggle, including the list reload, runs as the action handed to
        // AuthHelper.call with the base activity.
        AuthHelper.getInstance().call(getBaseActivity(), () -> {
            // The current flag picks the direction: a favourite is removed, and any other speech
            // is added.
            if (speech.isFavorite()) {
                compositeSubscription.add(
                        repository.removeFromFavourites(speech.getId(), speech.getEventId()).
                                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                                doOnEach(notification -> hideLoading()).
                                subscribe(new Subscriber<Boolean>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        handleError(throwable);
                                        // On failure, a forced favourites reload followed by a
                                        // cache read brings the star back to the repository's
                                        // state.
                                        setFavourite();
                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        setUnFavourite();
                                    }
                                })
                );
            } else {
                compositeSubscription.add(
                        repository.addToFavorites(speech.getId(), speech.getEventId()).
                                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                                doOnEach(notification -> hideLoading()).
                                subscribe(new Subscriber<Boolean>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        handleError(throwable);
                                        setFavourite();
                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        // Any emitted result forces a favourites reload, which in
                                        // turn re-reads the cached list.
                                        setUnFavourite();
                                    }
                                })
                );
            }
            // Issued right after subscribing, without waiting for the add or remove call. A second
            // cache read follows once that call emits or fails.
            loadProgramFromCache(false);
        });
    }

    /**
     * Identical to setUnFavourite: both force a favourites reload, whose success or failure leads
     * to a cache read.
     */
    final void setFavourite() {
        loadFavourites(true);
    }

    final void setUnFavourite() {
        loadFavourites(true);
    }

    @Override
    public void update() {
        // Refreshes the same way as onResume, with a non-forced favourites load followed by a
        // cache read.
        loadFavourites(false);
    }
}
