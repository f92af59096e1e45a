/*
 * Hosts the two vendor tabs in a ViewPager with a TabLayout and pull to refresh. When the activity
 * is created, and on each refresh, it loads vendor and map data for the current event in parallel,
 * then calls updateFragmentsData on the tabs adapter. Loading is shown on subscribe and hidden on
 * every notification, whether value, completion or error.
 */
package pro.zensatro.zensatro.screens.vendors.tabs;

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
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VendorTabsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, Tracking {

  @BindView(R.id.view_pager) ViewPager viewPager;
  @BindView(R.id.view_tab_layout) TabLayout tabLayout;
  @BindView(R.id.swipe_refresh_layout) protected SwipeRefreshLayout swipeRefreshLayout;

  private VendorTabsAdapter adapter;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    swipeRefreshLayout.setOnRefreshListener(this);
    setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);

    // The child fragment manager is used because the tab fragments live inside this fragment.
    adapter = new VendorTabsAdapter(getChildFragmentManager(), getContext());
    addViewPagerDivider(viewPager);
    viewPager.setAdapter(adapter);
    tabLayout.setupWithViewPager(viewPager);
    loadInvites();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_default_with_tabs;
  }

  /**
   * The zip emits once both repository loads have emitted; its combined value is null and unused,
   * and an error from either load goes to handleError.
   */
  private void loadInvites() {
    // The event id is read on each load, so a refresh picks up a changed current event.
    int eventId = AccessManager.getInstance().getCurrentEventId();
    List<Observable<?>> requests = new ArrayList<>();
    requests.add(RepositoryProvider.provideVendorRepository().load(eventId));
    requests.add(RepositoryProvider.provideMapRepository().load(eventId));

    // Wait for both vendor and map data, then refresh every tab
    compositeSubscription.add(
      Observable.zip(requests, args -> null)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(this::showLoading)
        .doOnEach(notification -> hideLoading())
        .subscribe(response -> adapter.updateFragmentsData(), this::handleError)
    );
  }

  @Override
  public void onRefresh() {
    // The swipe spinner is stopped at once, since loadInvites shows its own loading state.
    swipeRefreshLayout.setRefreshing(false);
    loadInvites();
  }

  @Override
  public void onPause() {
    super.onPause();
    clearSwipeRefreshLayout(swipeRefreshLayout);
  }

  @Override
  public int getSimpleName() {
    return R.string.track_vendors;
  }

}
