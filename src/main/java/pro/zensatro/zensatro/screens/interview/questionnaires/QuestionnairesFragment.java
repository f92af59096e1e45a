/*
 * Shows the current event's questionnaires in a refreshable list and opens one for answering on
 * tap. Data reaches the adapter only through the cached list: load fetches questionnaires for the
 * event id held by AccessManager, and on each result it calls loadFromCache, which pushes the
 * cached list into the adapter and updates the empty placeholder. While the fragment is resumed, a
 * self-rescheduling Runnable repeats a silent load every Constants.QUESTIONNAIRE_DELAY_UPDATING,
 * and onPause stops it.
 */
package pro.zensatro.zensatro.screens.interview.questionnaires;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Constants;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.surveys.Questionnaire;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment;
import pro.zensatro.zensatro.support.utils.NetworkUtils;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionnairesFragment extends BaseListFragment<QuestionnairesAdapter>
        implements QuestionnairesAdapter.Listener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private Handler handler = new Handler();
    /**
     * Runs a load without spinner or error messages, then posts itself again, which keeps polling
     * until onPause clears the handler.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            load(false);
            handler.postDelayed(runnable, Constants.QUESTIONNAIRE_DELAY_UPDATING);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(this);
        setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);
        adapter = new QuestionnairesAdapter();
        // Row ids come from questionnaire ids through the adapter's getItemId.
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SeparatorDecoration(getContext()));
        recyclerView.setAdapter(adapter);
        // The first load shows the loading indicator and reports errors.
        load(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows whatever is cached straight away, before the first scheduled refresh fires.
        loadFromCache();
        handler.postDelayed(runnable, Constants.QUESTIONNAIRE_DELAY_UPDATING);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null removes every pending callback on this handler, which ends the polling
        // loop.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_with_refreshing;
    }

    private void loadFromCache() {
        compositeSubscription.add(RepositoryProvider
                .provideInterviewRepository()
                .getCachedQuestionnairesList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    adapter.update(list);
                    updateEmptyVisibility();
                }, this::handleError));
    }

    public void load(boolean withLoading) {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        // On each emitted item the list is read back through loadFromCache, so the adapter is
        // never filled from this call's own result.
        compositeSubscription.add(RepositoryProvider.provideInterviewRepository()
                .loadQuestionnaires(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    if (withLoading) showLoading();
                })
                .doOnEach(notification -> {
                    // doOnEach fires for every item, error and completion, so hideLoading can run
                    // more than once per load.
                    if (withLoading) hideLoading();
                })
                .subscribe(d -> loadFromCache(),
                        t -> {
                            // Errors are reported only for visible loads; background polls drop
                            // them.
                            if (withLoading) handleError(t);
                        }));
    }

    @Override
    public void onItemClick(Questionnaire item) {
        // Checks run in order: already finished, no surveys, then offline; QuestionnaireActivity
        // starts only when all three pass.
        if (item.isFinished()) {
            showToast(R.string.questionnaire_already_voted);
            return;
        }
        if (item.isEmpty()) {
            showToast(R.string.questionnaire_no_surveys);
            return;
        }
        if (!NetworkUtils.isOnlineWithMessage(getContext())) {
            return;
        }
        Intent intent = new Intent(getActivity(), QuestionnaireActivity.class);
        intent.putExtra(Extras.ExtrasInterview.EXTRA_QUESTIONNAIRE_ID, item.getId());
        // This request code has to match the one checked in onActivityResult.
        startActivityForResult(intent, 41);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is dismissed at once because load(true) shows the fragment's own
        // loading indicator instead.
        swipeRefreshLayout.setRefreshing(false);
        load(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The thank-you toast appears only when QuestionnaireActivity finished with RESULT_OK for
        // this request.
        if (requestCode == 41 && resultCode == Activity.RESULT_OK) {
            Toast.makeText(getContext(), R.string.questionnaire_thank, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_suveys;
    }

    @Override
    public int getEmptyText() {
        return R.string.surveys_empty;
    }
}
