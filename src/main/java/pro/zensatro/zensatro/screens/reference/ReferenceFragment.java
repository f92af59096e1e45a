/*
 * Lists references and opens ReferenceActivity for a tapped one, passing its id and name. The
 * cached list is read every time the fragment starts. Pull to refresh fetches data for the current
 * event and then reads the cache again; on failure it still reads the cache, so the stored list
 * stays on screen. recyclerView, swipeRefreshLayout, adapter and compositeSubscription are
 * inherited from BaseRefreshableFragment.
 */
package pro.zensatro.zensatro.screens.reference;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.reference.Reference;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.ReferenceRepository;
import pro.zensatro.zensatro.screens.base.fragments.BaseRefreshableFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReferenceFragment extends BaseRefreshableFragment<ReferenceAdapter>
        implements SwipeRefreshLayout.OnRefreshListener, ReferenceAdapter.Listener, Tracking {

    private ReferenceRepository repository;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup happens in onActivityCreated, which runs before onStart, so the repository and
        // adapter exist by the first loadFromCache.
        repository = RepositoryProvider.provideReferenceRepository();

        adapter = new ReferenceAdapter();
        // Stable ids let RecyclerView match rows by getItemId across notifyDataSetChanged.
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
        // This runs on every start, so coming back from ReferenceActivity redraws the list from
        // the cache.
        loadFromCache();
    }

    private void load() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        // There is no doOnEach here: after success the indicator is left to loadFromCache, whose
        // doOnEach hides it, and after an error it is hidden explicitly below.
        compositeSubscription.add(repository
                .load(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(result -> loadFromCache(), error -> {
                    hideLoading();
                    handleError(error);
                    // The cache is read again after an error, so the list still shows whatever is
                    // stored.
                    loadFromCache();
                }));
    }

    private void loadFromCache() {
        compositeSubscription.add(repository.loadCachedList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(list -> {
                    adapter.update(list);
                    // The empty state is re-evaluated after every update, using the placeholders
                    // returned by getEmptyImage and getEmptyText.
                    updateEmptyVisibility();
                }, this::handleError));
    }

    //region interface SwipeRefreshLayout.OnRefreshListener
    @Override
    public void onRefresh() {
        // The swipe spinner stops at once; showLoading reports progress for the request instead.
        swipeRefreshLayout.setRefreshing(false);
        load();
    }
    //endregion interface SwipeRefreshLayout.OnRefreshListener

    //region interface ReferenceAdapter.Listener
    @Override
    public void onItemClick(Reference item) {
        // The id and name go under the same extras keys that ReferenceActivity reads for its list
        // and its title.
        Intent intent = new Intent(getContext(), ReferenceActivity.class);
        intent.putExtra(Extras.ExtrasReferences.EXTRA_REFERENCE_ID, item.getId());
        intent.putExtra(Extras.ExtrasReferences.EXTRA_REFERENCE_TITLE, item.getName());
        startActivity(intent);
    }
    //endregion interface ReferenceAdapter.Listener

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_catalog;
    }

    @Override
    public int getEmptyText() {
        return R.string.reference_empty;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_with_refreshing;
    }

    //region interface Tracking
    @Override
    public int getSimpleName() {
        return R.string.track_references;
    }
    //endregion interface Tracking
}
