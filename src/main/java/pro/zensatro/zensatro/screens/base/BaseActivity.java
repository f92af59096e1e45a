package pro.zensatro.zensatro.screens.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.api.response.ApiError;
import pro.zensatro.zensatro.app.zensaTroApp;
import pro.zensatro.zensatro.config.Constants;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.managers.ConfigurationManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.interfaces.ShowCase;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.support.widgets.dialogs.LoadingDialog;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Base for all screens: sets the layout and binds it, installs the layout's toolbar as the action
 * bar, and shows loading, errors and toasts.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Built from the runtime class: ResetPasswordActivity logs as TAG_RESETPASSWORDACTIVITY.
     */
    protected final String TAG = "TAG_" + getClass().getSimpleName().toUpperCase();

    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Unsubscribed in onDestroy.
     */
    protected CompositeSubscription compositeSubscription = new CompositeSubscription();
    private Unbinder unbinder;
    private MaterialDialog loadingDialog;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, which looks the views up in it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);

        // The toolbar is optional; a layout without one gets no action bar and no up arrow from
        // here.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The up arrow arrives as android.R.id.home and is handled as back in
            // onOptionsItemSelected.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Reported on every onCreate, so a recreated screen, for example after rotation, is
        // reported again.
        if (this instanceof Tracking) {
            track((Tracking) this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sign-in screens started by AuthHelper report back here; AuthHelper then runs or drops the
     * action that waited for the sign-in.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AuthHelper.getInstance().extractAction(this, requestCode, resultCode);
    }

    @Override
    protected void onDestroy() {
        // Subscriptions end before the views are unbound, so no late result reaches fields that
        // are already null.
        compositeSubscription.unsubscribe();
        // A dialog still showing when the activity is destroyed would leak its window.
        hideLoading();
        // Null when onCreate stopped before the bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Subscriptions added here end with the screen, in onDestroy.
     */
    public void addSubscription(Subscription subscription) {
        compositeSubscription.add(subscription);
    }

    /**
     * One dialog for the whole screen: repeated calls keep it shown, and one hideLoading closes it.
     */
    public void showLoading() {
        // Built on first use, then reused for the life of the screen.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this)
                    .content(R.string.dialog_loading)
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        // A finishing activity gets no dialog, since showing one there can fail with a bad window
        // token.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when no dialog was built or it is already hidden.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void handleError(Throwable throwable) {
        // Server errors show their own description; other failures are logged and get a generic
        // text.
        if (throwable instanceof ApiError) {
            handleApiError((ApiError) throwable);
            return;
        }
        Log.e(TAG, "request failed", throwable);
        // An IOException means the request did not get through and is shown as a network error;
        // anything else is unknown.
        showToast(throwable instanceof IOException ? R.string.error_network : R.string.error_unknown);
    }

    public void handleApiError(ApiError error) {
        showToast(error.getDescription());
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int stringId) {
        showToast(getString(stringId));
    }

    public int getCompatColor(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    public void setSwipeRefreshLayoutColorScheme(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent);
    }

    /**
     * Stops the spinner and its animation, so a screen left while refreshing does not keep it.
     */
    public void clearSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    public void bindSearchView(SearchView searchView, Action1<CharSequence> action) {
        bindSearchView(compositeSubscription, searchView, action);
    }

    /**
     * The action gets the query once typing has paused for SEARCH_DELAY ms, on the main thread.
     */
    public void bindSearchView(CompositeSubscription subscription, SearchView searchView, Action1<CharSequence> action) {
        // Each text change is pushed into this subject, and only the debounced stream reaches the
        // action.
        PublishSubject<CharSequence> queries = PublishSubject.create();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query has already gone out while typed; false lets the view hide the keyboard.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                queries.onNext(newText);
                // true: the change has been handled here.
                return true;
            }
        });
        // Typing "a", "ab", "abc" within the delay delivers only "abc". debounce emits off the
        // main thread, hence observeOn. The stream ends with the given subscription; the listener
        // stays on the view.
        subscription.add(queries.debounce(Constants.SEARCH_DELAY, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action));
    }

    public void track(Tracking tracking) {
        // Nothing is reported while tracking is switched off in the configuration.
        if (ConfigurationManager.getInstance().isTrackingEnabled()) {
            zensaTroApp.getInstance().trackScreenView(this, getString(tracking.getSimpleName()));
        }
    }

    /**
     * Lays the showcase over the whole window; a tap anywhere removes it.
     */
    public void handleShowCase(ShowCase showCase) {
        View layout = showCase.createShowCase(this);
        // Null means there is nothing to show, and no overlay is added.
        if (layout == null) return;
        // The decor view is the window's root, so the overlay covers the action bar as well as the
        // content.
        ViewGroup root = (ViewGroup) getWindow().getDecorView();
        // The overlay removes itself from the same root it was added to.
        layout.setOnClickListener(v -> root.removeView(layout));
        root.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Sends this device's push token to the server for the user now signed in.
     */
    public void updateToken() {
        // Without a Firebase configuration in the build there is no token to send.
        if (FirebaseApp.getApps(this).isEmpty()) return;
        // The token arrives asynchronously; if it cannot be had, nothing is sent and nothing is
        // shown.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(result ->
                addSubscription(RepositoryProvider.provideUserRepository().updatePushToken(result.getToken())
                        .subscribeOn(Schedulers.io())
                        .subscribe(item -> {
                        }, error -> Log.e(TAG, "push token not sent", error))));
    }

    /**
     * The loads an event's screens need, the same the update services repeat later: program,
     * attendees, adverts, banners, partners, maps, references, entertainments and, for a signed-in
     * user, meetings and favourite speeches. Each emits once when done.
     */
    public List<Observable<?>> getEventDataObservables(int eventId) {
        // This method subscribes to none of them; the caller starts the loads.
        List<Observable<?>> observables = new ArrayList<>();
        observables.add(RepositoryProvider.provideSpeechRepository().load(eventId));
        observables.add(RepositoryProvider.provideAttendeeRepository().load(eventId));
        observables.add(RepositoryProvider.provideAdvertRepository().load(eventId, 1));
        observables.add(RepositoryProvider.provideEventRepository().loadBanners(eventId));
        observables.add(RepositoryProvider.providePartnerRepository().load(eventId));
        observables.add(RepositoryProvider.provideMapRepository().load(eventId));
        observables.add(RepositoryProvider.provideReferenceRepository().load(eventId));
        observables.add(RepositoryProvider.provideEntertainmentRepository().load(eventId));
        // Only a signed-in user gets these two: a guest gets eight observables, a signed-in user
        // ten.
        if (AccessManager.getInstance().isUserSignedIn()) {
            observables.add(RepositoryProvider.provideVendorRepository().load(eventId));
            observables.add(RepositoryProvider.provideSpeechRepository().loadFavourites(eventId, true));
        }
        return observables;
    }
}
