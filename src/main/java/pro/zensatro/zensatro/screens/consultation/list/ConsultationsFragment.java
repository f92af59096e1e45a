/*
 * Asks the consultation repository to load the current event's consultations, then always displays
 * from the cache rather than from the load result. load runs with a loading indicator, while
 * loadFromCache reads the cached response and hands it to show. show sorts the questions and fills
 * the info text and the list. The cache is reread on resume and on ConsultationsLoadedEvent, and
 * every subscription goes into the base class's compositeSubscription.
 */
package pro.zensatro.zensatro.screens.consultation.list;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.events.ConsultationsLoadedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.consultations.ConsultationQuestion;
import pro.zensatro.zensatro.models.content.consultations.ConsultationsResponse;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseRefreshableFragment;
import pro.zensatro.zensatro.screens.consultation.pages.ConsultationQuestionActivity;
import pro.zensatro.zensatro.support.utils.StringUtils;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The drawer's consultations: the experts' info and the questions, most liked first; a row opens
 * the question. A consultation push reloads the cache and tells this list to show it again.
 */
public class ConsultationsFragment extends BaseRefreshableFragment<ConsultationQuestionsAdapter>
        implements ConsultationQuestionsAdapter.Listener {

    @BindView(R.id.consultations_info)
    TextView infoView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consultations;
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_consultations;
    }

    @Override
    public int getEmptyText() {
        return R.string.consultations_empty;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set up before load, so show has an adapter to update.
        adapter = new ConsultationQuestionsAdapter();
        // Stable ids pair with the adapter's getItemId, so rows are matched by question id across
        // updates.
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SeparatorDecoration(getContext()));
        recyclerView.setAdapter(adapter);
        load();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the cache each time the fragment comes back to the foreground, without a new
        // repository load.
        loadFromCache();
    }

    @Override
    public void onRefresh() {
        // The pull-to-refresh spinner is dropped at once; load shows the fragment's own loading
        // indicator instead.
        swipeRefreshLayout.setRefreshing(false);
        load();
    }

    /**
     * Delivered on the main thread, so the cache read can start right there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConsultationsLoaded(ConsultationsLoadedEvent event) {
        loadFromCache();
    }

    private void load() {
        compositeSubscription.add(RepositoryProvider.provideConsultationRepository()
                .load(AccessManager.getInstance().getCurrentEventId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(d -> loadFromCache(), this::handleError));
    }

    private void loadFromCache() {
        compositeSubscription.add(RepositoryProvider.provideConsultationRepository().getCachedResponse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, this::handleError));
    }

    private void show(ConsultationsResponse response) {
        // null before the first load
        List<ConsultationQuestion> questions = new ArrayList<>();
        // Copying into a new list keeps the sort from reordering the response's own list.
        if (response != null) questions.addAll(response.getQuestions());
        // Relies on ConsultationQuestion's natural ordering.
        Collections.sort(questions);
        String info = response == null ? null : response.getInfo();
        infoView.setText(info);
        // Hidden when the info is null or empty, shown otherwise.
        infoView.setVisibility(StringUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
        adapter.update(questions);
        // Called after update so the empty state reflects the new item count.
        updateEmptyVisibility();
    }

    @Override
    public void onQuestionClick(ConsultationQuestion question) {
        // No new task is needed, since the fragment's context is its activity.
        ConsultationQuestionActivity.startActivity(getContext(), question.getId(), false);
    }
}
