/*
 * Common base for the app's fragments: it inflates the subclass layout and binds it with
 * ButterKnife, registers with the default EventBus between onStart and onStop, and forwards
 * loading, toast, error and swipe-refresh helpers to the hosting BaseActivity. Optional interfaces
 * switch on extra behavior: Tracking fragments are tracked when the activity is created, ShowCase
 * fragments hand themselves to the activity on their first options menu, and BannerView fragments
 * may open BannerActivity on resume. The banner is tried once and re-armed only when the fragment
 * pauses with the screen off. RxJava subscriptions gathered in the composite are cancelled in
 * onDestroy.
 */
package pro.zensatro.zensatro.screens.base.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.api.response.ApiError;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.events.EmptyEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.ConfigurationManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.BannerView;
import pro.zensatro.zensatro.screens.base.interfaces.ShowCase;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.common.BannerActivity;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment {

    /**
     * Tag built from the runtime subclass name, so a subclass named ListFragment logs under
     * TAG_LISTFRAGMENT.
     */
    protected final String TAG = "TAG_" + getClass().getSimpleName().toUpperCase();
    private Unbinder unbinder;

    /**
     * Set after the first showcase handoff so later menu rebuilds do not repeat it.
     */
    private boolean isShowcaseShowed;
    private boolean isShowcaseDelay;

    /**
     * Holds RxJava subscriptions such as the search view binding; once unsubscribed in onDestroy,
     * anything added later is cancelled at once.
     */
    protected CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * noBannerAtAll turns the banner off entirely; needShowBanner is the one-shot flag cleared
     * when a banner is tried and set again by onPause with the screen off.
     */
    protected boolean noBannerAtAll = false;
    protected boolean needShowBanner = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(getLayoutId(), container, false);
        // The unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Tracking needs both the global configuration switch and allowTracking, which defaults to
        // true.
        if (this instanceof Tracking) {
            if (ConfigurationManager.getInstance().isTrackingEnabled() && allowTracking()) {
                getBaseActivity().track((Tracking) this);
            }
        }
    }

    private void showBanner() {

        // The flag is cleared before the repository check, so a section without a banner also
        // counts as handled until the flag is re-armed.
        if (!needShowBanner || noBannerAtAll) {
            return;
        }
        needShowBanner = false;

        // Only reached from onResume for BannerView fragments, so the cast holds.
        int section = ((BannerView)this).getSection();
        int currentEventId = AccessManager.getInstance().getCurrentEventId();

        // Synchronous lookup of a banner for the current event and this section; no banner means
        // no screen is opened.
        if (RepositoryProvider.provideEventRepository().getBannerSync(currentEventId, section) == null) {
            return;
        }

        Intent intent = new Intent(getContext(), BannerActivity.class);
        intent.putExtra(Extras.EXTRA_BANNER_SECTION, ((BannerView)this).getSection());
        // Request code 32 is the one onActivityResult matches.
        getActivity().startActivityForResult(intent, 32);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for the banner request keeps the banner from showing on the next resume.
        if (requestCode == 32) {
            needShowBanner = false;
        }
    }

    private void handleShowCase(ShowCase showCase) {
        getBaseActivity().handleShowCase(showCase);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Runs once per fragment instance, on the first options menu creation.
        if (!isShowcaseShowed && this instanceof ShowCase) {
            handleShowCase((ShowCase) this);
            isShowcaseShowed = true;
        }
    }

    @Override
    public void onStart() {

        // Registered only while started; onStop unregisters so events stop once the fragment is no
        // longer visible.
        EventBus.getDefault().register(this);

        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);

        super.onStop();
    }

    @Override
    public void onResume() {

        super.onResume();

        if (this instanceof BannerView) {
            showBanner();
        }
    }

    @Override
    public void onPause() {

        super.onPause();

        PowerManager powerManager = (PowerManager) getActivity()
                .getSystemService(Context.POWER_SERVICE);

        boolean isScreenOff;
        // isInteractive exists from API 20 (KITKAT_WATCH); older devices fall back to the
        // deprecated isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            isScreenOff = !powerManager.isInteractive();
        } else {
            //noinspection deprecation
            isScreenOff = !powerManager.isScreenOn();
        }

        // Only a pause with the screen off re-arms the banner, so it shows again on the next
        // resume; ordinary pauses leave it shown once.
        if (isScreenOff) {
            needShowBanner = true;
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {

        compositeSubscription.unsubscribe();

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // unbinder is set only in onCreateView, so it can be null here.
        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroyView();
    }

    public void showLoading() {
        getBaseActivity().showLoading();
    }

    public void hideLoading() {
        getBaseActivity().hideLoading();
    }

    protected abstract int getLayoutId();

    /**
     * getActivity is null while detached, so the delegating helpers below need an attached
     * fragment hosted by a BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void clearSwipeRefreshLayout(SwipeRefreshLayout srl) {
        getBaseActivity().clearSwipeRefreshLayout(srl);
    }

    public void setSwipeRefreshLayoutColorScheme(SwipeRefreshLayout swipeRefreshLayout) {
        getBaseActivity().setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);
    }

    public void addViewPagerDivider(ViewPager viewPager) {
        // Page gap comes from the divider dimension, truncated to whole pixels.
        int pageMargin = (int) getContext().getResources().getDimension(R.dimen.divider_pages_width);
        viewPager.setPageMargin(pageMargin);
        viewPager.setPageMarginDrawable(R.color.ui_gray_EB);
    }

    protected void bindSearchView(SearchView searchView, Action1<CharSequence> action) {
        // Passes this fragment's composite so the search subscription ends in onDestroy.
        getBaseActivity().bindSearchView(compositeSubscription, searchView, action);
    }

    public int getColor(int color) {
        return ContextCompat.getColor(getContext(), color);
    }

    public void handleError(Throwable throwable) {

        // ApiError goes through handleApiError, which subclasses can override; other throwables go
        // straight to the activity.
        if (throwable instanceof ApiError) {
            handleApiError((ApiError) throwable);
        } else {
            getBaseActivity().handleError(throwable);
        }
    }

    public void handleApiError(ApiError apiError) {
        getBaseActivity().handleApiError(apiError);
    }

    public void showToast(String text) {
        getBaseActivity().showToast(text);
    }

    public void showToast(int stringId) {
        getBaseActivity().showToast(stringId);
    }

    public void log(String text) {
        Log.d(TAG, text);
    }

    @Subscribe
    public void onNothing(EmptyEvent event) {

    }

    public void setShowcaseDelay(boolean showcaseDelay) {
        isShowcaseDelay = showcaseDelay;
    }

    /**
     * Hook for subclasses to turn tracking off for their screen.
     */
    protected boolean allowTracking() {
        return true;
    }
}
