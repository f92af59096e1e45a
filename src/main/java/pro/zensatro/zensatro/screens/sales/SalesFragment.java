/*
 * Screen that lists the sales of the current event and lets the user check some of them and send
 * the selection. Loading runs in two steps. First, load asks the repository to fetch the sales for
 * the event. Then, whenever that stream emits, completes or fails, the screen rereads the
 * repository's cached response and shows it, so the list comes from the cache rather than from the
 * fetch result. Sending passes the checked sales to the repository, then marks them as sent and
 * clears the selection.
 */
package pro.zensatro.zensatro.screens.sales;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.api.response.ApiError;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.models.content.Sale;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.SaleRepository;
import pro.zensatro.zensatro.screens.base.fragments.BaseRefreshableFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.profile.ProfileActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SalesFragment extends BaseRefreshableFragment<SalesAdapter> implements Tracking {

    @BindView(R.id.sales_send_layout)
    ViewGroup sendLayout;

    private SaleRepository repository = RepositoryProvider.provideSaleRepository();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new SalesAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        load();
    }

    private void load() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        // All subscriptions go into the inherited compositeSubscription. Repository work runs on
        // the io scheduler, and results are handled on the main thread, where views may be
        // touched.
        compositeSubscription.add(repository
                .load(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    // The swipe indicator is turned off because the screen's own loading view
                    // takes over, including on a pull to refresh.
                    swipeRefreshLayout.setRefreshing(false);
                    showLoading();
                })
                .doOnEach(response -> {
                    hideLoading();
                    // This runs for every notification, including errors, so the cached data is
                    // shown even when the fetch fails.
                    loadFromCache();
                })
                .subscribe(result -> {
                    // do nothing
                }, this::handleError));
    }

    private void loadFromCache() {
        compositeSubscription.add(repository
                .getCachedResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    adapter.update(response);
                    updateEmptyVisibility();
                    updateSendLayout();
                }, this::handleError));
    }

    private void updateSendLayout() {
        // The item count includes the header row, so a response with only a header still shows the
        // send bar.
        if (adapter.getItemCount() > 0) {
            sendLayout.setVisibility(View.VISIBLE);
        } else {
            sendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        load();
    }

    @OnClick(R.id.sales_send_button)
    public void onSendClick() {
        // send is handed to AuthHelper as a callback instead of being called directly here.
        AuthHelper.getInstance().call(getBaseActivity(), this::send);
    }

    private void send() {
        // This list is captured once, so checkSend below receives exactly the sales that were
        // sent.
        List<Sale> sales = adapter.getCheckedItems();

        if (sales.size() == 0) {
            showToast(R.string.sales_empty_message);
            return;
        }

        compositeSubscription.add(repository
                .sendSales(sales)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(response -> hideLoading())
                .subscribe(result -> {
                    showToast(R.string.sales_thanks);
                    repository.checkSend(sales);
                    // After a successful send, the checked flags are cleared so the next send
                    // starts from an empty selection.
                    adapter.resetSelection();
                }, this::handleError));
    }

    @Override
    public void handleApiError(ApiError apiError) {
        // 13001: the profile must be completed before sending
        if (apiError.getCode() == 13001) {
            showHintDialog(apiError.getDescription());
        } else {
            super.handleApiError(apiError);
        }
    }

    private void showHintDialog(String error) {
        // The dialog cannot be dismissed with back or by tapping outside it. Its positive button
        // opens the profile screen, and its negative button just closes it.
        new MaterialDialog.Builder(getContext())
                .title(R.string.dialog_error)
                .content(error)
                .cancelable(false)
                .positiveText(R.string.dialog_open_profile)
                .onPositive((dialog, which) -> ProfileActivity.startActivity(getContext()))
                .negativeText(R.string.dialog_cancel)
                .onNegative((dialog, which) -> dialog.cancel())
                .show();
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_sales;
    }

    @Override
    public int getEmptyText() {
        return R.string.sales_empty;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sales;
    }

    @Override
    public int getSimpleName() {
        return R.string.track_sales;
    }
}
