/*
 * Shows one survey, lets the user vote for an answer or type a custom one, and then shows live
 * results. onCreate reads the Survey from the repository by the intent's id and starts loadSurvey.
 * doOnLoadSurvey then shows the answer list when the user has not voted and the survey is not in
 * state 2, and results otherwise. A successful vote marks the survey voted, saves it and switches
 * to results, except for a custom-only survey, which closes the screen. Results refresh every 20
 * seconds through timerHandler until onPause.
 */
package pro.zensatro.zensatro.screens.interview.surveys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.surveys.Answer;
import pro.zensatro.zensatro.models.content.surveys.Result;
import pro.zensatro.zensatro.models.content.surveys.Survey;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.InterviewRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.support.widgets.results.ResultsBars;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SurveyActivity extends BaseActivity {

    @BindView(R.id.text_name)
    TextView textViewName;
    @BindView(R.id.text_question)
    TextView textViewQuestion;
    @BindView(R.id.ll_answers)
    LinearLayout linearLayoutAnswers;
    @BindView(R.id.ll_results)
    LinearLayout linearLayoutResults;
    @BindView(R.id.results_bars)
    ResultsBars resultsBars;

    private Survey survey;
    private LayoutInflater layoutInflater;
    private InterviewRepository repository;
    private ArrayList<Answer> answers;
    /**
     * Posts timerRunnable; stopUpdate removes every callback queued on it.
     */
    private static Handler timerHandler = new Handler();
    /**
     * Reloads results and then reposts itself, which forms the polling loop.
     */
    private Runnable timerRunnable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        repository = RepositoryProvider.provideInterviewRepository();

        // A missing extra falls back to id 0, and the survey is read from the repository
        // synchronously before any view is filled.
        int surveyId = getIntent().getIntExtra(Extras.ExtrasInterview.EXTRA_SURVEY_ID, 0);
        survey = repository.survey(surveyId);

        initViews();
        loadSurvey(survey.getId());

        timerRunnable = () -> {
            loadSurveyResults(survey.getId());
            startUpdate();
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // state 2: the survey is finished
        if (survey.isVoted() || survey.getState() == 2) startUpdate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopUpdate();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overridden to write the title straight to the support action bar.
        getSupportActionBar().setTitle(title);
    }

    private void initViews() {
        setTitle(getString(R.string.survey_question));
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        textViewName.setText(survey.getName());
        textViewQuestion.setText(survey.getDesc());
    }

    private void initAnswers() {
        linearLayoutAnswers.setVisibility(View.VISIBLE);
        linearLayoutResults.setVisibility(View.GONE);
        linearLayoutAnswers.removeAllViews();
        // answers already holds the appended id-0 entry when custom answers are allowed, so a size
        // of 1 means the server sent no answers; in that case only a text box with a reply button
        // is shown.
        if (survey.isAllowCustomAnswer() && answers.size() == 1) {
            LinearLayout answerView = (LinearLayout) layoutInflater.inflate(
                    R.layout.layout_custom_answer, linearLayoutAnswers, false);
            EditText editAnswer = answerView.findViewById(R.id.edit_answer);
            Button buttonReply = answerView.findViewById(R.id.button_reply);
            buttonReply.setOnClickListener(v -> vote(survey.getId(), 0, editAnswer
                    .getText()
                    .toString()));
            linearLayoutAnswers.addView(answerView);
        } else {
            for (int i = 0; i < answers.size(); i++) {
                LinearLayout answerView = (LinearLayout) layoutInflater.inflate(
                        R.layout.item_list_surveys_answer, linearLayoutAnswers, false);
                TextView textAnswer = answerView.findViewById(R.id.text_answer);
                textAnswer.setText(answers.get(i).getName());

                // Effectively final copy of i for the click lambda to capture.
                int answerIndex = i;
                textAnswer.setOnClickListener(view -> {
                    // Id 0 marks the appended custom-answer entry, which opens the text dialog
                    // instead of voting directly.
                    if (answers.get(answerIndex).getId() == 0) {
                        showCustomAnswerDialog();
                    } else {
                        vote(survey.getId(), answers.get(answerIndex).getId(), null);
                    }
                });

                linearLayoutAnswers.addView(answerView);
            }
        }
    }

    private void initResults() {
        setTitle(getString(R.string.survey_question_results));
        linearLayoutAnswers.setVisibility(View.GONE);
        linearLayoutResults.setVisibility(View.VISIBLE);
        // Answers are given to the bars only once, so repeated result polls just update the
        // counts.
        if (resultsBars.getAnswerSize() == 0) resultsBars.setAnswers(answers);
    }

    private void startUpdate() {
        // 20 * 1000 ms is a 20-second delay.
        timerHandler.postDelayed(timerRunnable, 20 * 1000);
    }

    private void stopUpdate() {
        timerHandler.removeCallbacksAndMessages(null);
    }

    private void updateResults(List<Result> results) {
        resultsBars.updateResults(results);
    }

    private void doOnLoadSurvey(List<Answer> answers) {
        // Copied into a new list so the custom entry can be appended without touching the loaded
        // list.
        this.answers = new ArrayList<>(answers);
        if (survey.isAllowCustomAnswer()) {
            Answer answer = new Answer();
            // Id 0 is the marker that initAnswers and vote rely on for a free-text answer.
            answer.setId(0);
            answer.setName(getString(R.string.survey_custom_answer));
            this.answers.add(answer);
        }
        if (survey.isVoted() || survey.getState() == 2) {
            loadSurveyResults(survey.getId());
            startUpdate();
        } else {
            initAnswers();
        }
    }

    private void doOnSuccessVoting() {
        // For a survey that allows custom answers and has an answer count of 0, voting ends with a
        // toast and finish() instead of the results view. hideLoading is called here because no
        // result load follows to clear the indicator.
        if (survey.isAllowCustomAnswer() && survey.getAnswersCount() == 0) {
            showToast(R.string.survey_vote_for_custom);
            survey.setVoted(1);
            repository.save(survey);
            hideLoading();
            finish();
        } else {
            survey.setVoted(1);
            // Saved before switching views so the repository copy also shows the vote.
            repository.save(survey);
            initResults();
            loadSurveyResults(survey.getId());
            startUpdate();
        }
    }

    private void loadSurvey(int surveyId) {
        // showLoading on subscribe and hideLoading on every notification bracket the request;
        // errors go to handleError.
        compositeSubscription.add(repository.loadSurvey(surveyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(this::doOnLoadSurvey,
                        this::handleError));
    }

    private void loadSurveyResults(int surveyId) {
        // There is no showLoading here, so polling stays silent, while hideLoading still clears
        // the indicator that vote left on.
        compositeSubscription.add(repository.loadSurveyResults(surveyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(notification -> hideLoading())
                .subscribe(results -> {
                    // initResults runs before the counts are applied so the results layout is
                    // visible and the bars have their answers.
                    initResults();
                    updateResults(results);
                }, this::handleError));
    }

    private void vote(int surveyId, int answerId, String customAnswer) {
        // answerId 0 with text sends a free-text vote, while listed answers pass null text; the
        // fourth argument is null here.
        compositeSubscription.add(repository.vote(surveyId,
                answerId,
                customAnswer,
                null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(r -> doOnSuccessVoting(),
                        t -> {
                            // The vote chain has no doOnEach, so the indicator shown in
                            // doOnSubscribe is hidden here on failure and by doOnSuccessVoting on
                            // success.
                            handleError(t);
                            hideLoading();
                        }));
    }

    private void showCustomAnswerDialog() {
        EditText editText = new EditText(this);
        // The field fills the dialog, shows 8 lines and starts its text at the top.
        editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        editText.setLines(8);
        editText.setHint(R.string.survey_input_custom_answer);
        editText.setGravity(Gravity.TOP);
        new MaterialDialog.Builder(this).title(getString(R.string.survey_custom_answer))
                .customView(editText, false)
                .positiveText(R.string.dialog_yes)
                .onPositive((dialog, which) -> vote(survey.getId(),
                        0,
                        editText.getText().toString()))
                .negativeText(R.string.dialog_no)
                .build()
                .show();
    }
}
