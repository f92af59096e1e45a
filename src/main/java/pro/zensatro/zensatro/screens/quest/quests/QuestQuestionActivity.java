/*
 * Shows one quest question by id: onCreate loads it from the quest repository cache on an I/O
 * thread, and showQuestion stores it, fills name and description and shows either the answer box
 * or the answered marker. onSendClick submits the typed text for the current event through the
 * repository, with a loading indicator while the request runs. startActivity puts the question id
 * into the intent.
 */
package pro.zensatro.zensatro.screens.quest.quests;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.quest.QuestQuestion;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A quest question: its task, and while unanswered the answer box; a right answer earns the
 * question's points and closes the page, a wrong one shows the server's message.
 */
public class QuestQuestionActivity extends BaseActivity {

    @BindView(R.id.quest_question_name)
    TextView nameView;
    @BindView(R.id.quest_question_desc)
    TextView descView;
    @BindView(R.id.quest_question_answer_layout)
    View answerLayout;
    @BindView(R.id.quest_question_answer)
    EditText answerView;
    @BindView(R.id.quest_question_answered)
    View answeredView;

    /**
     * Set by showQuestion and read by onSendClick for the id and points; it stays null until the
     * cached load has delivered a question.
     */
    private QuestQuestion question;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quest_question;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives id 0.
        compositeSubscription.add(RepositoryProvider.provideQuestRepository()
                .getCachedQuestion(getIntent().getIntExtra(Extras.ExtrasQuest.EXTRA_QUESTION_ID, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showQuestion, this::handleError));
    }

    private void showQuestion(QuestQuestion question) {
        // A null result closes the screen.
        if (question == null) {
            finish();
            return;
        }
        this.question = question;
        nameView.setText(question.getName());
        descView.setText(question.getDesc());
        // The answered flag is an int; only 1 counts as answered, and any other value shows the
        // answer box.
        boolean answered = question.isAnswered() == 1;
        answerLayout.setVisibility(answered ? View.GONE : View.VISIBLE);
        answeredView.setVisibility(answered ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.quest_question_send)
    void onSendClick() {
        // The text is sent exactly as typed, including an empty string.
        compositeSubscription.add(RepositoryProvider.provideQuestRepository()
                .answer(AccessManager.getInstance().getCurrentEventId(), question.getId(), answerView.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(result -> {
                    // The points in the toast come from the cached question, not from the server's
                    // result.
                    showToast(getString(R.string.quest_answer_right, question.getPoints()));
                    finish();
                }, this::handleError));
    }

    public static void startActivity(Context context, int questionId) {
        Intent starter = new Intent(context, QuestQuestionActivity.class);
        starter.putExtra(Extras.ExtrasQuest.EXTRA_QUESTION_ID, questionId);
        context.startActivity(starter);
    }
}
