/*
 * Reads the question id from its intent, then finds that question in the repository's cached
 * consultations and binds it, closing itself when it isn't there. A like tap sends the toggled
 * state to the repository through AuthHelper. On success it reads the question from the cache
 * again to refresh the screen. Work runs on the io scheduler and returns to the main thread.
 */
package pro.zensatro.zensatro.screens.consultation.pages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.models.content.consultations.ConsultationQuestion;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A consultation question from the cache: the question, who asked it, the expert's answer and the
 * likes. The user likes it or takes the like back, signing in first.
 */
public class ConsultationQuestionActivity extends BaseActivity {

    @BindView(R.id.consultation_question) TextView questionView;
    @BindView(R.id.consultation_user) TextView userView;
    @BindView(R.id.consultation_answer) TextView answerView;
    @BindView(R.id.consultation_likes) TextView likesView;
    @BindView(R.id.consultation_like) Button likeButton;

    /**
     * Set once in onCreate; both the lookup and the like request use it.
     */
    private int questionId;

    public static void startActivity(Context context, int consultationId, boolean newTask) {
        Intent intent = new Intent(context, ConsultationQuestionActivity.class);
        intent.putExtra(Extras.ExtrasConsultation.EXTRA_QUESTION_ID, consultationId);
        // Lets callers without an Activity context start it.
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consultation_question;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.drawer_consultations);
        // A missing extra reads as 0, which is then looked up like any other id.
        questionId = getIntent().getIntExtra(Extras.ExtrasConsultation.EXTRA_QUESTION_ID, 0);
        showQuestion();
    }

    private void showQuestion() {
        compositeSubscription.add(RepositoryProvider.provideConsultationRepository().getCachedResponse()
                .map(response -> {
                    if (response != null) {
                        for (ConsultationQuestion question : response.getQuestions()) {
                            if (question.getId() == questionId) return question;
                        }
                    }
                    return null;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bind, this::handleError));
    }

    private void bind(ConsultationQuestion question) {
        // not in the event's consultations (any more)
        if (question == null) {
            finish();
            return;
        }
        questionView.setText(question.getContent());
        userView.setText(question.getUserName());
        // A missing or empty answer shows the consultation_no_answer text.
        answerView.setText(StringUtils.isEmpty(question.getAnswer()) ? getString(R.string.consultation_no_answer) : question.getAnswer());
        likesView.setText(getString(R.string.consultation_likes, question.getLikesCount()));
        // The button's selected state stores whether the user has liked the question; onLikeClick
        // reads it back.
        likeButton.setSelected(question.isRated());
        likeButton.setText(question.isRated() ? R.string.consultation_unlike : R.string.consultation_like);
    }

    @OnClick(R.id.consultation_like)
    void onLikeClick() {
        // The target state is taken before sign-in, from what the screen shows now; for example, a
        // selected button sends like=false.
        boolean like = !likeButton.isSelected();
        AuthHelper.getInstance().call(this, () -> compositeSubscription.add(RepositoryProvider.provideConsultationRepository()
                .like(questionId, like)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(d -> showQuestion(), this::handleError)));
    }
}
