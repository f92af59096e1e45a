package pro.zensatro.zensatro.screens.interview.surveys;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.surveys.Questionnaire;
import pro.zensatro.zensatro.models.content.surveys.Survey;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseRefreshableFragment;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The interview's surveys page: every survey of the event's questionnaires; a row opens the survey.
 */
public class SurveysFragment extends BaseRefreshableFragment<SurveysAdapter> implements SurveysAdapter.Listener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_with_refreshing;
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_suveys;
    }

    @Override
    public int getEmptyText() {
        return R.string.surveys_empty;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new SurveysAdapter();
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SeparatorDecoration(getContext()));
        recyclerView.setAdapter(adapter);
        // the questionnaires page beside it shows the errors of this first load
        load(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // a vote given on the survey screen is in the cache already
        loadFromCache();
    }

    @Override
    public void onRefresh() {
        // The spinner is dismissed at once, not when the load ends.
        swipeRefreshLayout.setRefreshing(false);
        load(true);
    }

    /**
     * withErrors is false only for the first load, whose errors the questionnaires page already
     * shows; refresh passes true. A failed load leaves the list that onResume drew from the cache.
     */
    private void load(boolean withErrors) {
        compositeSubscription.add(RepositoryProvider.provideInterviewRepository()
                .loadQuestionnaires(AccessManager.getInstance().getCurrentEventId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(d -> loadFromCache(), t -> {
                    if (withErrors) handleError(t);
                }));
    }

    /**
     * Joins the surveys of all cached questionnaires into one list, questionnaire by
     * questionnaire, each in its own order.
     */
    private void loadFromCache() {
        compositeSubscription.add(RepositoryProvider.provideInterviewRepository()
                .getCachedQuestionnairesList()
                .map(questionnaires -> {
                    List<Survey> surveys = new ArrayList<>();
                    for (Questionnaire questionnaire : questionnaires) surveys.addAll(questionnaire.getSurveys());
                    return surveys;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(surveys -> {
                    adapter.update(surveys);
                    updateEmptyVisibility();
                }, this::handleError));
    }

    @Override
    public void onItemClick(Survey item) {
        startActivity(new Intent(getContext(), SurveyActivity.class)
                .putExtra(Extras.ExtrasInterview.EXTRA_SURVEY_ID, item.getId()));
    }
}
