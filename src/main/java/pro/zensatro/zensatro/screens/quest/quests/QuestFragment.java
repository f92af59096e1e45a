/*
 * Shows the current event's quest questions, but only those that are answered or marked to be
 * shown always. While none qualify, it falls back to a panel with the quest's title and info.
 * Loading works as in the purchases list: load fetches for the event, loadFromCache feeds the
 * cached questions to update, and a handler repeats load while the fragment is resumed. update
 * also keeps a per-event flag in Hawk storage, so the complete dialog appears once per completion.
 * onActivityCreated must run first, because it stores the flag map and captures the event id.
 */
package pro.zensatro.zensatro.screens.quest.quests;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Constants;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.quest.QuestQuestion;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestFragment extends BaseListFragment<QuestQuestionAdapter> implements QuestQuestionAdapter.ItemClickListener, SwipeRefreshLayout.OnRefreshListener, Tracking {

    private Handler handler = new Handler();
    // Reloads the questions every 10 seconds while the fragment is resumed
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            load(false, null);
            handler.postDelayed(runnable, Constants.QUEST_DELAY_UPDATING);
        }
    };

    private int requestQuestionId;
    /**
     * The event id is captured once in onActivityCreated and used as the prize flag key; load
     * reads its own fresh id instead.
     */
    private int eventId;
    // The latest load and cache read; the poll drops the previous ones, so the composite does not
    // grow while the fragment stays resumed.
    private Subscription loadSubscription;
    private Subscription cacheSubscription;
    private Subscription infoSubscription;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.quest_info_layout)
    LinearLayout questInfoLayout;
    @BindView(R.id.quest_info_title)
    TextView titleView;
    @BindView(R.id.quest_info_content)
    TextView contentView;

    /**
     * Stays true until some question is visible; the info menu action is only made visible once it
     * turns false.
     */
    private boolean infoIsVisible = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quest;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        // Holds, per event, whether the complete dialog may still show. A missing entry is created
        // as true, so the first time all questions are visible the dialog appears. Storing the map
        // here also lets update read it later without a default.
        SparseBooleanArray showArray = Hawk.get(Constants.QUEST_PRIZE_SHOW, new SparseBooleanArray());
        eventId = AccessManager.getInstance().getCurrentEventId();

        if (showArray.indexOfKey(eventId) < 0) {
            showArray.put(eventId, true);
            Hawk.put(Constants.QUEST_PRIZE_SHOW, showArray);
        }

        swipeRefreshLayout.setOnRefreshListener(this);
        setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);

        adapter = new QuestQuestionAdapter();
        adapter.setItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SeparatorDecoration(getContext()));
        recyclerView.setAdapter(adapter);

        loadFromCache(null);
        load(true, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(runnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }

    private void update(List<QuestQuestion> questQuestions) {
        // Trace: 5 questions with 3 answered and none always shown gives 3 visible rows, and the
        // adapter is told that not all questions are shown.
        List<QuestQuestion> visibleQuestions = getAnsweredQuestions(questQuestions);
        if (!visibleQuestions.isEmpty()) {
            infoIsVisible = false;
            getActivity().invalidateOptionsMenu();

            if (visibleQuestions.size() == questQuestions.size()) {
                adapter.update(visibleQuestions, true);
            } else {
                adapter.update(visibleQuestions, false);
            }
            updateEmptyVisibility();
        } else if (visibleQuestions.isEmpty()) {
            // With nothing to list, the menu is hidden and the info panel takes over. Returning
            // here skips the prize flag entirely, so the flag keeps its state.
            setHasOptionsMenu(false);
            showQuestInformation();
            return;
        }

        // No default is given here, because the map was already stored in onActivityCreated.
        SparseBooleanArray showArray = Hawk.get(Constants.QUEST_PRIZE_SHOW);

        // Any hidden question arms the flag again, so a later completion shows the dialog anew.
        if (visibleQuestions.size() != questQuestions.size()) {
            showArray.put(eventId, true);
            Hawk.put(Constants.QUEST_PRIZE_SHOW, showArray);
        }

        hideQuestInfo();

        // Once every question is visible the complete dialog shows and the flag is cleared; it is
        // only set back when a question is hidden again.
        if ((adapter.getItemCount() > 0) &&
                (visibleQuestions.size() == questQuestions.size()) &&
                (showArray.get(eventId))) {
            // Example: 5 of 5 visible with the flag true shows the dialog and stores false, so the
            // next poll with the same 5 shows nothing.
            showArray.put(eventId, false);
            Hawk.put(Constants.QUEST_PRIZE_SHOW, showArray);
            showCompleteDialog();
        }
        // Shows the menu again in case an earlier call with no visible questions hid it.
        setHasOptionsMenu(true);

    }

    private List<QuestQuestion> getAnsweredQuestions(List<QuestQuestion> questQuestions) {
        List<QuestQuestion> visibleQuestions = new ArrayList<>();
        for (QuestQuestion question : questQuestions) {
            // Answered must be exactly 1, while any positive always-show value counts; for
            // example, answered 0 with always-show 2 is kept.
            if (question.isAnswered() == 1 || question.isAlwaysShow() > 0) {
                visibleQuestions.add(question);
            }
        }
        return visibleQuestions;
    }

    private void showQuestInformation() {
        // Dropping the previous info read also unsubscribes it, so repeated polls with no visible
        // questions keep only one read at a time.
        compositeSubscription.remove(infoSubscription);
        compositeSubscription.add(infoSubscription = RepositoryProvider.provideQuestRepository()
                .loadFromCache()
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    showQuestInfo();
                    titleView.setText(response.getTitle());
                    contentView.setText(response.getInfo());

                }));
    }

    private void showQuestInfo() {
        swipeRefreshLayout.setVisibility(View.GONE);
        questInfoLayout.setVisibility(View.VISIBLE);
    }

    private void hideQuestInfo() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        questInfoLayout.setVisibility(View.GONE);
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_quest;
    }

    @Override
    public int getEmptyText() {
        return R.string.quest_empty;
    }

    private void loadFromCache(String message) {
        compositeSubscription.remove(cacheSubscription);
        compositeSubscription.add(cacheSubscription = RepositoryProvider.provideQuestRepository().loadFromCache()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(notification -> hideLoading())
                .subscribe((response) -> {
                    update(response.getQuestions());
                    // A non-null message is shown in a dialog after the update, and the requested
                    // question id is then reset to 0.
                    if (message != null) {
                        showQuestMessage(message);
                        requestQuestionId = 0;
                    }
                }, this::handleError));
    }

    private void showQuestMessage(String message) {
        if (message != null) {
            new MaterialDialog.Builder(getActivity())
                    .content(message)
                    .cancelable(true)
                    .show();
        }
    }

    private void load(boolean force, String message) {
        // A fresh event id is read for each fetch, separate from the field used for the prize
        // flag.
        int eventId = AccessManager.getInstance().getCurrentEventId();
        compositeSubscription.remove(loadSubscription);
        compositeSubscription.add(loadSubscription = RepositoryProvider.provideQuestRepository().load(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    if (force) showLoading();
                })
                .doOnEach(notification -> hideLoading())
                .subscribe((result) -> {
                    // The fetched result itself is ignored; the list is refreshed from the cache,
                    // which is read only after the fetch succeeds.
                    loadFromCache(message);
                }, this::handleError));
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        load(true, null);
    }

    public void showCompleteDialog() {
        // The view is inflated without a parent because the dialog hosts it; passing false to
        // customView keeps it out of a scroll wrapper.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_quest_complete, null);
        final MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .customView(view, false)
                .build();
        View cross = view.findViewById(R.id.quest_complete_cross);
        cross.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void showInfo() {
        Intent intent = new Intent(getContext(), QuestInfoActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemClick(QuestQuestion questQuestion) {
        QuestQuestionActivity.startActivity(getContext(), questQuestion.getId());
    }

    @Override
    public void onCupClick() {
        showCompleteDialog();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.quest, menu);
        // update rebuilds the menu through invalidateOptionsMenu, so this action appears after the
        // first visible question.
        if (!infoIsVisible) {
            menu.findItem(R.id.action_quest_info).setVisible(true);
        }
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
        return R.string.track_quest;
    }
}
