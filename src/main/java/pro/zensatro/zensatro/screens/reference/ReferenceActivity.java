/*
 * Shows the records of one reference, chosen by the id and title in the intent that starts it.
 * onCreate wires the list and at once shows what the repository has cached for that id. Pull to
 * refresh fetches data for the current event and, on success, reads the cache again, so the list
 * is only ever filled from cached records. Both requests run on the io scheduler, deliver on the
 * main thread, and are added to the inherited compositeSubscription.
 */
package pro.zensatro.zensatro.screens.reference;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.ReferenceRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReferenceActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, Tracking {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_layout)
    public View emptyLayout;
    @BindView(R.id.empty_image)
    public ImageView emptyImage;
    @BindView(R.id.empty_text)
    public TextView emptyText;

    private RecordAdapter adapter;
    private ReferenceRepository repository;
    private int referenceId;

    /**
     * This runs after every list update, so the placeholder is visible exactly when the adapter
     * has zero rows.
     */
    protected void updateEmptyView() {
        if (adapter.getItemCount() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repository must exist before loadFromCache runs at the end of onCreate.
        repository = RepositoryProvider.provideReferenceRepository();

        // If the id extra is missing it falls back to 0, and that 0 is passed to loadCachedRecords
        // unchanged.
        referenceId = getIntent().getIntExtra(Extras.ExtrasReferences.EXTRA_REFERENCE_ID, 0);
        setTitle(getIntent().getStringExtra(Extras.ExtrasReferences.EXTRA_REFERENCE_TITLE));

        swipeRefreshLayout.setOnRefreshListener(this);
        setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);

        // The adapter is created before the first cache read, so the result callback always has a
        // list to update.
        adapter = new RecordAdapter();

        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SeparatorDecoration(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The placeholder content is set once here; updateEmptyView only switches its visibility.
        emptyImage.setImageResource(R.drawable.placeholder_catalog);
        emptyText.setText(R.string.reference_empty);

        loadFromCache();
    }

    private void load() {
        // The network load is keyed by the current event from AccessManager, not by referenceId;
        // filtering to this reference happens when the cache is read afterwards.
        int eventId = AccessManager.getInstance().getCurrentEventId();
        // doOnEach calls hideLoading on every notification (each item, completion or error), so
        // the indicator is cleared however the request ends.
        compositeSubscription.add(repository
                .load(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(result -> loadFromCache(), this::handleError));
    }

    private void loadFromCache() {
        compositeSubscription.add(repository
                .loadCachedRecords(referenceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // A null list from the cache closes the screen, while an empty list that is
                    // not null shows the placeholder instead.
                    if (list == null) {
                        finish();
                    } else {
                        adapter.update(list);
                        updateEmptyView();
                    }
                }, this::handleError));
    }

    //region interface SwipeRefreshLayout.OnRefreshListener
    @Override
    public void onRefresh() {
        // The swipe spinner stops at once; progress for the request is then shown through
        // showLoading and hideLoading in load.
        swipeRefreshLayout.setRefreshing(false);
        load();
    }
    //endregion interface SwipeRefreshLayout.OnRefreshListener

    //region interface Tracking
    @Override
    public int getSimpleName() {
        return R.string.track_reference_page;
    }
    //endregion interface Tracking

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reference;
    }
}
