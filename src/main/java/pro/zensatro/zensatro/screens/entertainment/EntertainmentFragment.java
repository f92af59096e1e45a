/*
 * Shows the list of entertainments and opens EntertainmentActivity for the tapped one, passing its
 * id and name. Each onStart refills the list from the repository cache, so returning from the
 * detail screen redisplays stored data. A swipe refresh loads the current event from the
 * repository and then reads the cache again; when that load fails the error is reported and the
 * cache is still shown.
 */
package pro.zensatro.zensatro.screens.entertainment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.entertainment.Entertainment;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.EntertainmentRepository;
import pro.zensatro.zensatro.screens.base.fragments.BaseRefreshableFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EntertainmentFragment extends BaseRefreshableFragment<EntertainmentAdapter>
        implements SwipeRefreshLayout.OnRefreshListener, EntertainmentAdapter.Listener, Tracking {

    private EntertainmentRepository repository;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        repository = RepositoryProvider.provideEntertainmentRepository();
        adapter = new EntertainmentAdapter();
        // RecyclerView only allows changing stable ids before the adapter is attached, so this
        // must precede setAdapter.
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        recyclerView.addItemDecoration(new SeparatorDecoration(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter was built in onActivityCreated, which runs before onStart, so update has a
        // target.
        loadFromCache();
    }

    /**
     * On success the spinner started here is left running until loadFromCache's own doOnEach hides
     * it; on failure it is hidden here before the cache fallback.
     */
    private void load() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        compositeSubscription.add(repository.load(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(
                        list -> loadFromCache(),
                        error -> {
                            hideLoading();
                            handleError(error);
                            loadFromCache();
                        }
                )
        );
    }

    private void loadFromCache() {
        compositeSubscription.add(repository.loadCachedList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(listNotification -> hideLoading())
                .subscribe(
                        list -> {
                            // update must come before updateEmptyVisibility, which depends on the
                            // new item count.
                            adapter.update(list);
                            updateEmptyVisibility();
                        },
                        this::handleError
                )
        );
    }

    @Override
    public void onRefresh() {
        // The gesture spinner is dismissed at once; showLoading takes over while load runs.
        swipeRefreshLayout.setRefreshing(false);
        load();
    }

    @Override
    public void onItemClick(Entertainment entertainment) {
        Intent intent = new Intent(getContext(), EntertainmentActivity.class);
        // EntertainmentActivity reads this id for its cache query, defaulting to 0 if absent, and
        // shows the name as its title.
        intent.putExtra(Extras.ExtrasEntertainments.EXTRA_ENTERTAINMENT_ID, entertainment.getId());
        intent.putExtra(Extras.ExtrasEntertainments.EXTRA_ENTERTAINMENT_TITLE, entertainment.getName());
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_with_refreshing;
    }

    @Override
    public int getEmptyImage() {
        // Placeholder image and text are handed to the base fragment for its empty state.
        return R.drawable.placeholder_entertain;
    }

    @Override
    public int getEmptyText() {
        return R.string.entertainment_empty;
    }

    @Override
    public int getSimpleName() {
        return R.string.track_entertainments;
    }
}
