/*
 * Lists the questions on a speech and lets the user post a question, answer one, or like one.
 * Every network load, whether it succeeds or fails, ends by reading the cached questions. That
 * cache read updates the adapter, scrolls once to a requested question and shows or hides the
 * empty view. While the screen is resumed, a runnable reloads quietly every 10 seconds. Starting
 * an answer stores the question's id in parentId, which send passes to postQuestion;
 * closeQuestForAnswerView sets it back to 0. Posting and liking are passed through AuthHelper.
 */
package pro.zensatro.zensatro.screens.program.questions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dinuscxj.ellipsize.EllipsizeTextView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.SpeechRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.EmptyLayout;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpeechQuestionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, EmptyLayout,
        SpeechQuestionAdapter.ItemClickListener, Tracking {

    /**
     * 10 seconds, given in milliseconds for postDelayed.
     */
    private static final int DELAY_UPDATING = 10 * 1000;

    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    @BindView(R.id.empty_layout) public View emptyLayout;
    @BindView(R.id.empty_image) public ImageView emptyImage;
    @BindView(R.id.empty_text) public TextView emptyText;

    @BindView(R.id.quest_for_answer_view) LinearLayout questForAnswerView;
    @BindView(R.id.quest_for_answer_field) EllipsizeTextView questForAnswerField;
    @BindView(R.id.send_input) EditText inputView;

    private SpeechQuestionAdapter adapter;
    private SpeechRepository repository;
    private Handler handler = new Handler();

    private int speechId;
    /**
     * The question to scroll to after the next cache load. 0 means none, and scrollToQuestion
     * resets it to 0.
     */
    private int questionId;
    /**
     * The id of the question being answered, or 0 for a new top-level question.
     */
    private int parentId;

    /**
     * Reloads without the loading indicator and then reposts itself, so it keeps running until
     * onPause removes every callback on handler.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            loadQuestions(false);
            handler.postDelayed(this, DELAY_UPDATING);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        speechId = getIntent().getIntExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, 0);
        questionId = getIntent().getIntExtra(Extras.ExtrasSpeech.EXTRA_QUESTION_ID, 0);

        repository = RepositoryProvider.provideSpeechRepository();
        swipeRefreshLayout.setOnRefreshListener(this);
        setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);

        emptyImage.setImageResource(getEmptyImage());
        emptyText.setText(getEmptyText());

        adapter = new SpeechQuestionAdapter();
        adapter.setItemClickListener(this);
        adapter.setHasStableIds(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, manager.getOrientation()) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the last row gets a divider, and only when there are fewer than 10 items;
                // every other row gets no offset. For example, with 5 items the 5th row has a
                // divider, and with 12 items no row does.
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1
                        && parent.getAdapter().getItemCount() < 10) {
                    super.getItemOffsets(outRect, view, parent, state);
                } else {
                    outRect.setEmpty();
                }
            }
        });

        updateEmpty();

        // When a question id was given, the network is loaded first with the indicator; otherwise
        // only the cache is shown here. In both cases onResume then posts the runnable, which
        // starts a quiet reload straight away.
        if (questionId != 0) {
            loadQuestions();
        } else {
            loadFromCache();
        }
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speech_questions;
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is turned off at once, because loadQuestions(true) shows its own
        // loading state.
        swipeRefreshLayout.setRefreshing(false);
        loadQuestions();
    }

    private void loadFromCache() {
        compositeSubscription.add(repository.getCachedQuestions(speechId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(questions -> {
                    // The adapter is updated first so that scrollToQuestion sees the new positions
                    // and the empty check sees the new count.
                    adapter.update(questions);
                    scrollToQuestion();
                    updateEmptyVisibility();
                }, error -> handleError(error)));
    }

    protected void updateEmpty() {
        emptyImage.setImageResource(getEmptyImage());
        emptyText.setText(getEmptyText());
    }

    private void updateEmptyVisibility() {
        emptyLayout.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void scrollToQuestion() {
        if (questionId != 0) {
            // questionId is cleared after the first jump so that the cache reloads every 10
            // seconds do not scroll back to it.
            recyclerView.scrollToPosition(adapter.getItemPosition(questionId));
            questionId = 0;
        }
    }

    private void loadQuestions() {
        loadQuestions(true);
    }

    /**
     * The loaded list is ignored; both the success and error paths reload from the cache. When
     * showIndicator is false (the timer reloads), no loading UI is shown and errors are not
     * reported. doOnEach runs for onNext, onError and onCompleted, so hideLoading can be called
     * more than once.
     */
    private void loadQuestions(boolean showIndicator) {
        compositeSubscription.add(repository.loadQuestions(speechId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {if(showIndicator) {showLoading();}})
                .doOnEach(notification -> {if(showIndicator) {hideLoading();}})
                .subscribe(list -> loadFromCache(), error -> {
                    if (showIndicator) {handleError(error);}
                    loadFromCache();
                }));
    }

    @OnClick(R.id.send_action)
    public void onSendQuestionClick() {
        AuthHelper.getInstance().call(this, this::send);
    }

    private void send() {
        String content = inputView.getText().toString();
        // With empty input the method returns before closeQuestForAnswerView, so the answer panel
        // stays open.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        // parentId is read when the request is built, so closing the panel below does not change
        // which question this answers. On success no hideLoading is called here; the following
        // loadQuestions() calls it.
        compositeSubscription.add(repository .postQuestion(speechId, content.trim(), parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(status -> {
                    inputView.setText("");
                    loadQuestions();
                }, error -> {
                    hideLoading();
                    handleError(error);
                }));

        // This runs right after subscribing, not when the response arrives, so the answer panel
        // closes even if posting fails.
        closeQuestForAnswerView();
    }

    @Override
    public void onLikeClick(SpeechQuestion item) {
        AuthHelper.getInstance().call(this, () -> {
            // Toggles the like: an item that is already liked sends 0, and one that is not sends
            // 1.
            int isLike = item.isLiked() ? 0 : 1;
            compositeSubscription.add(repository.likeQuestion(item.getId(), isLike)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showLoading)
                    .doOnEach(notification -> hideLoading())
                    .subscribe(status -> loadQuestions(), error -> handleError(error)));
        });
    }

    @Override
    public void onAnswerBtnClick(SpeechQuestion item) {
        parentId = item.getId();
        inputView.setHint(R.string.speech_questions_answer_hint);
        questForAnswerView.setVisibility(View.VISIBLE);
        questForAnswerField.setText(String.format("«%s»", item.getContent()));

        // A synthetic down and up at (0,0) makes the input react as if it had been tapped, so it
        // takes focus.
        inputView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        inputView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));

        // Uses a new Handler rather than the field handler, so the removeCallbacksAndMessages in
        // onPause does not cancel this delayed scroll to the question being answered.
        new Handler().postDelayed(() -> recyclerView.scrollToPosition(adapter.getItemPosition(parentId)), 300);
    }

    @OnClick(R.id.quest_for_answer_cancel)
    public void onCancelAnswerClick() {
        closeQuestForAnswerView();
    }

    private void closeQuestForAnswerView() {
        inputView.setHint(R.string.speech_questions_your);
        questForAnswerView.setVisibility(View.GONE);
        parentId = 0;
    }

    /**
     * Without a question id, onCreate reads 0 and shows only the cache.
     */
    public static void startActivity(Context context, int speechId) {
        Intent intent = new Intent(context, SpeechQuestionActivity.class);
        intent.putExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, speechId);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int speechId, int questionId) {
        startActivity(context, speechId, questionId, false);
    }

    /**
     * setFlags replaces any other flags with FLAG_ACTIVITY_NEW_TASK, which Android needs when the
     * context is not an Activity.
     */
    public static void startActivity(Context context, int speechId, int questionId, boolean newTask) {
        Intent intent = new Intent(context, SpeechQuestionActivity.class);
        intent.putExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, speechId);
        intent.putExtra(Extras.ExtrasSpeech.EXTRA_QUESTION_ID, questionId);
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_speech_questions;
    }

    @Override
    public int getEmptyText() {
        return R.string.speech_questions_empty;
    }

    @Override
    public int getSimpleName() {
        return R.string.track_speech_questions;
    }
}
