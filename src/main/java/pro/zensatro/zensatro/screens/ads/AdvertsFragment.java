/*
 * Lists the adverts of the current event in a refreshable RecyclerView. Each resume reads the
 * cache, and the fragment's first cached result also starts a repository load whose success reads
 * the cache again, so cached rows appear at once and are replaced later. The firstLoading flag
 * limits that automatic load to once per fragment; after that, pull-to-refresh and
 * AdvertsLoadedEvent trigger the reloads. A tapped row opens AdvertActivity.
 */
package pro.zensatro.zensatro.screens.ads;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.events.AdvertsLoadedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.Advert;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseRefreshableFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdvertsFragment extends BaseRefreshableFragment<AdvertsAdapter>
        implements SwipeRefreshLayout.OnRefreshListener, AdvertsAdapter.Listener, Tracking {

    private boolean firstLoading = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ads;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new AdvertsAdapter();
        // Stable ids work because the adapter returns each advert's id from getItemId.
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        recyclerView.addItemDecoration(new SeparatorDecoration(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAdsFromCache();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void loadAds() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        // On success the list is re-read from the cache instead of using the load result; on error
        // the spinner is hidden here, since no cache read follows.
        compositeSubscription.add(RepositoryProvider.provideAdvertRepository().load(eventId,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(result -> loadAdsFromCache(), throwable -> {
                    handleError(throwable);
                    hideLoading();
                }));
    }

    private void loadAdsFromCache() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        compositeSubscription.add(RepositoryProvider.provideAdvertRepository().getCachedList(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(list -> {
                    // On the first pass the spinner stays up, because loadAds shows it again and
                    // the follow-up cache read hides it; later passes hide it directly.
                    if(firstLoading) {
                        firstLoading = false;
                        loadAds();
                    }
                    else {
                        hideLoading();
                    }
                    adapter.update(list);
                    updateEmptyVisibility();
                }, throwable -> {
                    hideLoading();
                    handleError(throwable);
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdvertsLoaded(AdvertsLoadedEvent event) {
        // Runs on the main thread and only re-reads the cache, without a new repository load.
        loadAdsFromCache();
    }

    @Override
    public void onRefresh() {
        // The swipe indicator is stopped at once; progress is shown instead through showLoading
        // inside loadAds.
        swipeRefreshLayout.setRefreshing(false);
        loadAds();
    }

    @Override
    public void onAdvertClick(Advert item) {
        AdvertActivity.startActivity(getContext(), item.getId());
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_ads;
    }

    @Override
    public int getEmptyText() {
        return R.string.ads_empty;
    }

    @Override
    public int getSimpleName() {
        return R.string.track_adverts;
    }
}
