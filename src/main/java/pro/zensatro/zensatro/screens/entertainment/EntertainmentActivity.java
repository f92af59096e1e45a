/*
 * Shows the records of one entertainment, chosen by the id and title passed in the starting
 * intent. On creation the list is filled from the repository cache only. A swipe refresh fetches
 * the whole current event from the repository and, on success, reads the cache again so the list
 * is rebuilt from stored data. Every cache read replaces the adapter contents and then toggles the
 * empty placeholder, and a null cached list closes the screen.
 */
package pro.zensatro.zensatro.screens.entertainment;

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
import pro.zensatro.zensatro.repository.interfaces.EntertainmentRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EntertainmentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, Tracking {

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

    private EntertainmentRecordAdapter adapter;
    private EntertainmentRepository repository;
    /**
     * Falls back to 0 when the intent carries no id; it keys only the cache query, while a refresh
     * loads by the current event id.
     */
    private int entertainmentId;

    /**
     * Reads the adapter count, so it must run after adapter.update; zero items shows the
     * placeholder and any other count hides it.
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
        repository = RepositoryProvider.provideEntertainmentRepository();
        entertainmentId = getIntent().getIntExtra(Extras.ExtrasEntertainments.EXTRA_ENTERTAINMENT_ID, 0);
        setTitle(getIntent().getStringExtra(Extras.ExtrasEntertainments.EXTRA_ENTERTAINMENT_TITLE));
        swipeRefreshLayout.setOnRefreshListener(this);
        setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);
        // The adapter has to exist before loadFromCache at the end of onCreate, because its
        // callback calls adapter.update.
        adapter = new EntertainmentRecordAdapter();
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SeparatorDecoration(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        emptyImage.setImageResource(R.drawable.placeholder_entertain);
        emptyText.setText(R.string.entertainment_empty);
        loadFromCache();
    }

    /**
     * The loaded list itself is ignored: success just re-reads the cache for entertainmentId.
     * doOnEach fires on each notification, so hideLoading can run for the item and again on
     * completion or error.
     */
    private void load() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        compositeSubscription.add(repository.load(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(listNotification -> hideLoading())
                .subscribe(
                        list -> loadFromCache(),
                        this::handleError
                )
        );
    }

    private void loadFromCache() {
        compositeSubscription.add(repository.loadCachedRecords(entertainmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> {
                            // A null list ends the activity, while an empty list stays on screen
                            // and shows the placeholder.
                            if (list == null) {
                                finish();
                            } else {
                                adapter.update(list);
                                updateEmptyView();
                            }
                        },
                        this::handleError
                )
        );
    }

    @Override
    public void onRefresh() {
        // The pull gesture's own spinner is stopped at once; progress is shown through showLoading
        // while load runs.
        swipeRefreshLayout.setRefreshing(false);
        load();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reference;
    }

    @Override
    public int getSimpleName() {
        return R.string.track_reference_page;
    }
}
