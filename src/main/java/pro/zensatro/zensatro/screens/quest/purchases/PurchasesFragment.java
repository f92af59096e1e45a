/*
 * Shows the current event's purchases in a list, keeps them fresh by polling, and opens a
 * purchase's screen when a row is tapped. Data always reaches the list through the repository
 * cache: load fetches for the event, and on success it calls loadFromCache, which passes the
 * cached purchases to update. While the fragment is resumed, a handler reruns load without the
 * loading indicator. Pull to refresh and the first load after creation show the indicator.
 */
package pro.zensatro.zensatro.screens.quest.purchases;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Constants;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.quest.Purchase;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.quest.quests.QuestInfoActivity;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PurchasesFragment extends BaseListFragment<PurchasesAdapter> implements PurchasesAdapter.ItemClickListener, SwipeRefreshLayout.OnRefreshListener, Tracking {

    private int requestPurchaseId;
    private int eventId;
    // The latest load and cache read; the poll drops the previous ones, so the composite does not
    // grow while the fragment stays resumed.
    private Subscription loadSubscription;
    private Subscription cacheSubscription;
    private Handler handler = new Handler();
    // Reloads the purchases every 10 seconds while the fragment is resumed
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            load(false, null);
            // The runnable reposts itself, so the single post in onResume starts a cycle that only
            // onPause breaks.
            handler.postDelayed(runnable, Constants.QUEST_DELAY_UPDATING);
        }
    };

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchases;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        swipeRefreshLayout.setOnRefreshListener(this);
        setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);

        adapter = new PurchasesAdapter();
        adapter.setItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SeparatorDecoration(getContext()));
        recyclerView.setAdapter(adapter);

        // The cached list is shown first, so the screen is not blank while the forced network load
        // runs.
        loadFromCache(null);
        load(true, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses post rather than postDelayed, so each resume refreshes at once instead of waiting a
        // full delay.
        handler.post(runnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing every callback on the handler stops the poll. Without this, the runnable would
        // keep loading after the fragment has left the screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_quest;
    }

    @Override
    public int getEmptyText() {
        return R.string.quest_purchases_empty;
    }

    private void loadFromCache(String message) {
        // Because the previous read is unsubscribed before the new one starts, a late result
        // cannot overwrite a newer one.
        compositeSubscription.remove(cacheSubscription);
        compositeSubscription.add(cacheSubscription = RepositoryProvider.providePurchasesRepository().loadFromCache()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(notification -> hideLoading())
                .subscribe((response) -> {
                    update(response.getPurchases());
                    // A non-null message is shown in a dialog once the list is updated, and the
                    // requested purchase id is then reset to 0.
                    if (message != null) {
                        showPurchaseMessage(message);
                        requestPurchaseId = 0;
                    }
                }, this::handleError));
    }

    private void update(List<Purchase> purchases) {
        // An empty result empties the list and shows the placeholder.
        adapter.update(purchases);
        updateEmptyVisibility();
    }

    private void showPurchaseMessage(String message) {
        if (message != null) {
            new MaterialDialog.Builder(getActivity())
                    .content(message)
                    .cancelable(true)
                    .show();
        }
    }

    private void load(boolean force, String message) {
        // The event id is read on every call, so a change of current event is picked up by the
        // next poll.
        int eventId = AccessManager.getInstance().getCurrentEventId();
        compositeSubscription.remove(loadSubscription);
        compositeSubscription.add(loadSubscription = RepositoryProvider.providePurchasesRepository().load(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    if (force) showLoading();
                })
                .doOnEach(notification -> hideLoading())
                .subscribe((result) -> {
                    loadFromCache(message);
                }, this::handleError));
    }

    @Override
    public void onItemClick(Purchase purchase) {
        PurchaseActivity.startActivity(getContext(), purchase.getId());
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once, and the forced load's own indicator shows progress
        // instead.
        swipeRefreshLayout.setRefreshing(false);
        load(true, null);
    }

    private void showInfo() {
        Intent intent = new Intent(getContext(), QuestInfoActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.quest, menu);
        menu.findItem(R.id.action_quest_info).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_quest_info) {
            showInfo();
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getSimpleName() {
        return R.string.track_purchases;
    }
}
