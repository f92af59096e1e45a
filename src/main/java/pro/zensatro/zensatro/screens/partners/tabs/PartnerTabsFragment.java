/*
 * Hosts the all and favorite partner tabs under a swipe-to-refresh layout. A pull triggers
 * loadPartners, which fetches partner and map data for the current event in the background. Once
 * both have delivered, the tab adapter tells its registered page fragments to reload from the
 * cache. It also reports a tracking section and name.
 */
package pro.zensatro.zensatro.screens.partners.tabs;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;
import pro.zensatro.zensatro.screens.base.interfaces.BannerView;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PartnerTabsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BannerView, Tracking {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.view_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    private PartnerTabsAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(this);
        setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);

        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        adapter = new PartnerTabsAdapter(getChildFragmentManager(), getContext());
        addViewPagerDivider(viewPager);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_with_tabs;
    }

    private void loadPartners() {
        int eventId = AccessManager.getInstance().getCurrentEventId();

        List<Observable<?>> loadObservables = new ArrayList<>();
        loadObservables.add(RepositoryProvider.providePartnerRepository().load(eventId));
        loadObservables.add(RepositoryProvider.provideMapRepository().load(eventId));

        // zip emits only after both loads have each produced an item, and the combining function
        // returns null because only that moment matters, not the data. showLoading runs on
        // subscribe, and doOnEach hides it on any item, error or completion; then either the pages
        // are told to reload or the error is handled.
        compositeSubscription.add(Observable.zip(loadObservables, objects -> null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(t -> hideLoading())
                .subscribe(o -> adapter.updateFragmentsData(), this::handleError));
    }

    @Override
    public void onRefresh() {
        // Stops the pull spinner at once; progress during the reload is shown through showLoading
        // instead.
        swipeRefreshLayout.setRefreshing(false);
        loadPartners();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the refresh layout through the base class helper whenever the fragment pauses.
        clearSwipeRefreshLayout(swipeRefreshLayout);
    }

    @Override
    public int getSection() {
        return 4;
    }

    @Override
    public int getSimpleName() {
        return R.string.track_partners;
    }
}
