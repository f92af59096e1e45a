package pro.zensatro.zensatro.screens.interview.questionnaires;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.surveys.Survey;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.interview.surveys.SurveyActivity;
import pro.zensatro.zensatro.screens.interview.surveys.SurveysAdapter;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The surveys of one questionnaire; a row opens the survey. Once the user has voted in every survey
 * the screen closes with RESULT_OK, so the questionnaire list thanks them.
 */
public class QuestionnaireActivity extends BaseActivity implements SurveysAdapter.Listener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SurveysAdapter adapter = new SurveysAdapter();
    private int questionnaireId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questionnaire;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is 0 when the extra is missing.
        questionnaireId = getIntent().getIntExtra(Extras.ExtrasInterview.EXTRA_QUESTIONNAIRE_ID, 0);
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SeparatorDecoration(this));
        recyclerView.setAdapter(adapter);
        // Only the title comes from this query. If no questionnaire has this id, nothing is
        // emitted and the title stays unchanged.
        compositeSubscription.add(RepositoryProvider.provideInterviewRepository().getCachedQuestionnairesList()
                .flatMap(Observable::from)
                .filter(questionnaire -> questionnaire.getId() == questionnaireId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(questionnaire -> setTitle(questionnaire.getName()), this::handleError));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from a survey, its vote is in the cache
        compositeSubscription.add(RepositoryProvider.provideInterviewRepository().getCachedSurveys(questionnaireId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSurveys, this::handleError));
    }

    /**
     * This runs on every resume, so after the last vote the screen closes when the user returns
     * from that survey.
     */
    private void showSurveys(List<Survey> surveys) {
        adapter.update(surveys);
        for (Survey survey : surveys) {
            // A single unvoted survey keeps the screen open.
            if (!survey.isVoted()) return;
        }
        // An empty list also counts as all voted and closes the screen with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onItemClick(Survey item) {
        startActivity(new Intent(this, SurveyActivity.class)
                .putExtra(Extras.ExtrasInterview.EXTRA_SURVEY_ID, item.getId()));
    }
}
