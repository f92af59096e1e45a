/*
 * Shows one speech, chosen by the id passed in the launching intent, with its schedule,
 * description, rating, reminder, people, child speeches, linked surveys and attachments. onCreate
 * connects five list adapters back to this activity and then starts three independent loads: the
 * speech from the cached program, its rating and its linked surveys. Each load runs on the io
 * scheduler, delivers its result on the main thread and sends errors to handleError. speechId is
 * read once in onCreate, and the speech field is filled by showSpeech. The reminder code reads
 * that field, so it depends on showSpeech having run first. Clicks in the lists come back through
 * the adapter listener methods and open other screens or download attachments.
 */
package pro.zensatro.zensatro.screens.program;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

import pro.zensatro.zensatro.BuildConfig;
import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.models.content.speech.Reminder;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.speech.SpeechAttachment;
import pro.zensatro.zensatro.models.content.surveys.Questionnaire;
import pro.zensatro.zensatro.models.content.surveys.Survey;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.notifications.reminder.ReminderHelper;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.InterviewRepository;
import pro.zensatro.zensatro.repository.interfaces.SpeechRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.interview.surveys.SurveyActivity;
import pro.zensatro.zensatro.screens.interview.surveys.SurveysAdapter;
import pro.zensatro.zensatro.screens.program.attachment.SpeechAttachmentInlineAdapter;
import pro.zensatro.zensatro.screens.program.inline.SpeechInlineAdapter;
import pro.zensatro.zensatro.screens.program.questions.SpeechQuestionActivity;
import pro.zensatro.zensatro.screens.speakers.SpeakerActivity;
import pro.zensatro.zensatro.screens.speakers.SpeakerAdapter;
import pro.zensatro.zensatro.support.utils.DateUtils;
import pro.zensatro.zensatro.support.utils.StringUtils;
import pro.zensatro.zensatro.support.widgets.SimpleRatingBar;

import rx.exceptions.Exceptions;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The speech page: times, place, description, rating, reminder, questions, moderators and
 * speakers, child speeches, linked surveys and attachments.
 */
public class SpeechActivity extends BaseActivity implements SpeechInlineAdapter.Listener, SpeakerAdapter.Listener,
        SurveysAdapter.Listener, SpeechAttachmentInlineAdapter.Listener, Tracking {

    /**
     * Minutes before the start that a reminder can be set for.
     */
    private static final int[] REMINDER_MINUTES = {5, 10, 15, 30, 60};

    @BindView(R.id.speech_time) TextView timeView;
    @BindView(R.id.speech_date) TextView dateView;
    @BindView(R.id.speech_section) TextView sectionView;
    @BindView(R.id.speech_title) TextView titleView;
    @BindView(R.id.speech_hall) TextView hallView;
    @BindView(R.id.speech_rating_layout) ViewGroup ratingLayout;
    @BindView(R.id.speech_rating_value) TextView ratingValueView;
    @BindView(R.id.speech_rating_bar) SimpleRatingBar ratingBar;
    @BindView(R.id.speech_question_layout) ViewGroup questionLayout;
    @BindView(R.id.speech_notification_layout) ViewGroup notificationLayout;
    @BindView(R.id.speech_notification_counter) TextView notificationCounter;
    @BindView(R.id.speech_desc_layout) ViewGroup descLayout;
    @BindView(R.id.speech_desc) TextView descView;
    @BindView(R.id.speech_moderators_layout) ViewGroup moderatorsLayout;
    @BindView(R.id.moderators_section_title) TextView moderatorsSectionTitle;
    @BindView(R.id.recycler_view_moderators) RecyclerView moderatorsRecyclerView;
    @BindView(R.id.speech_speakers_layout) ViewGroup speakersLayout;
    @BindView(R.id.speakers_section_title) TextView speakersSectionTitle;
    @BindView(R.id.recycler_view_speakers) RecyclerView speakersRecyclerView;
    @BindView(R.id.speech_surveys_layout) ViewGroup surveysLayout;
    @BindView(R.id.recycler_view_surveys) RecyclerView surveysRecyclerView;
    @BindView(R.id.speech_child_speeches_layout) ViewGroup speechesLayout;
    @BindView(R.id.speech_child_speeches_title) TextView speechesTitleView;
    @BindView(R.id.recycler_view_speeches) RecyclerView speechesRecyclerView;
    @BindView(R.id.speech_attachment_layout) ViewGroup attachmentsLayout;
    @BindView(R.id.recycler_view_attachments) RecyclerView attachmentsRecyclerView;

    private SpeechRepository repository;
    /**
     * Is 0 when the intent carries no speech id.
     */
    private int speechId;
    /**
     * Is null until showSpeech finds the matching item. updateReminder and the reminder dialog
     * read it.
     */
    private Speech speech;

    /**
     * Each adapter is created with the activity; its listener and RecyclerView are connected in
     * onCreate.
     */
    private SpeakerAdapter moderatorsAdapter = new SpeakerAdapter();
    private SpeakerAdapter speakersAdapter = new SpeakerAdapter();
    private SurveysAdapter surveysAdapter = new SurveysAdapter();
    private SpeechInlineAdapter speechesAdapter = new SpeechInlineAdapter();
    private SpeechAttachmentInlineAdapter attachmentsAdapter = new SpeechAttachmentInlineAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speech;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        speechId = getIntent().getIntExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, 0);
        repository = RepositoryProvider.provideSpeechRepository();

        // The activity is the listener for all five adapters. Their clicks arrive in
        // onSpeakerClick, onItemClick, onSpeechClick and the two attachment callbacks.
        moderatorsAdapter.setListener(this);
        speakersAdapter.setListener(this);
        surveysAdapter.setListener(this);
        speechesAdapter.setListener(this);
        attachmentsAdapter.setListener(this);
        setList(moderatorsRecyclerView, moderatorsAdapter);
        setList(speakersRecyclerView, speakersAdapter);
        setList(surveysRecyclerView, surveysAdapter);
        setList(speechesRecyclerView, speechesAdapter);
        setList(attachmentsRecyclerView, attachmentsAdapter);

        // Changes not flagged fromUser are ignored and send nothing. The float rating is truncated
        // by the int cast, so 3.5 is sent as 3.
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (fromUser) {
                // The vote is sent through AuthHelper rather than calling rate directly.
                AuthHelper.getInstance().call(this, () -> rate((int) rating));
            }
        });

        // The three loads are independent, so their results can arrive in any order. Each one
        // fills its own views.
        loadSpeech();
        loadRating();
        loadSurveys();
    }

    private void setList(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, each list scrolls together with the page instead of on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The whole cached program gives the speech with its names and favourite flag, and its child
     * speeches filled the same way.
     */
    private void loadSpeech() {
        // The subscription is held in compositeSubscription, which the base class provides.
        compositeSubscription.add(repository.getCachedList(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSpeech, this::handleError));
    }

    private void showSpeech(List<Speech> speeches) {
        // One pass picks both the speech and its children. For speechId 7 and items {id 7}, {id 8,
        // parent 7} and {id 9, parent 3}, the speech is item 7 and the child list is [8].
        List<Speech> childSpeeches = new ArrayList<>();
        for (Speech item : speeches) {
            if (item.getId() == speechId) {
                speech = item;
            } else if (item.getParentSpeechId() == speechId) {
                childSpeeches.add(item);
            }
        }
        timeView.setText(DateUtils.formatSpeechTime(speech));
        dateView.setText(DateUtils.formatDate(speech.getStartDate()));
        sectionView.setText(speech.getSectionName());
        titleView.setText(speech.getName());
        hallView.setText(speech.getHallName());
        descLayout.setVisibility(StringUtils.isEmpty(speech.getDescription()) ? View.GONE : View.VISIBLE);
        descView.setText(speech.getDescription());
        // Shows the user's own stored rating. The text rating value comes separately from
        // loadRating.
        ratingBar.setRating(speech.getYourRating());
        // Must come after speech is assigned, because updateReminder reads its start date.
        updateReminder();

        List<Speaker> moderators = speech.getModerators();
        // The plural title is used only when there is more than one person. For example, 2
        // moderators use speech_moderators_section and 1 uses speech_moderator_section.
        moderatorsSectionTitle.setText(moderators.size() > 1 ? R.string.speech_moderators_section : R.string.speech_moderator_section);
        // An empty list hides the whole section. Speakers, child speeches and attachments below
        // follow the same rule.
        moderatorsLayout.setVisibility(moderators.isEmpty() ? View.GONE : View.VISIBLE);
        moderatorsAdapter.update(moderators);
        List<Speaker> speakers = speech.getSpeakers();
        speakersSectionTitle.setText(speakers.size() > 1 ? R.string.speech_speakers_section : R.string.speech_speaker_section);
        speakersLayout.setVisibility(speakers.isEmpty() ? View.GONE : View.VISIBLE);
        speakersAdapter.update(speakers);
        speechesLayout.setVisibility(childSpeeches.isEmpty() ? View.GONE : View.VISIBLE);
        speechesAdapter.update(childSpeeches);
        attachmentsLayout.setVisibility(speech.getAttachments().isEmpty() ? View.GONE : View.VISIBLE);
        attachmentsAdapter.update(speech.getAttachments());
    }

    // -------- rating --------

    private void loadRating() {
        // The repository's rating value is shown as text, unchanged.
        compositeSubscription.add(repository.getRating(speechId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ratingValueView::setText, this::handleError));
    }

    private void rate(int rating) {
        // The vote is sent first, and only after it succeeds is the rating fetched again. The
        // refreshed value therefore reflects the new vote, and a failure in either step goes to
        // handleError.
        compositeSubscription.add(repository.rate(speechId, rating)
                .flatMap(aVoid -> repository.getRating(speechId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ratingValueView::setText, this::handleError));
    }

    // -------- reminder --------

    /**
     * A reminder can be set only before the speech starts; the counter shows its minutes.
     */
    private void updateReminder() {
        // Reads the stored reminder synchronously on the calling thread. A null result means none
        // is set.
        Reminder reminder = repository.getReminder(speechId);
        // For a speech that has already started, the whole reminder block is hidden; a future
        // start shows it. The counter's visibility is still updated separately below.
        notificationLayout.setVisibility(speech.getStartDate().after(new Date()) ? View.VISIBLE : View.GONE);
        notificationCounter.setVisibility(reminder == null ? View.GONE : View.VISIBLE);
        if (reminder != null) {
            // Shows the stored minutes, for example 15 for a reminder set from the 15-minute item.
            notificationCounter.setText(getString(R.string.speech_reminder_minutes, reminder.getTime()));
        }
    }

    @OnClick(R.id.speech_notification)
    public void onNotificationClick() {
        // The button toggles. If a reminder exists, it removes the stored reminder, cancels its
        // notification and refreshes the counter without opening the dialog.
        if (repository.hasReminder(speechId)) {
            repository.removeReminder(speechId);
            new ReminderHelper(this).cancelNotification(speechId);
            updateReminder();
            return;
        }
        List<String> items = new ArrayList<>();
        // Labels are built from REMINDER_MINUTES in order, so the dialog's item index maps back to
        // the same array. Index 3, for example, gives 30 minutes.
        for (int minutes : REMINDER_MINUTES) {
            items.add(getString(R.string.speech_reminder_minutes, minutes));
        }
        new MaterialDialog.Builder(this)
                .title(R.string.speech_reminder_title)
                .items(items)
                .itemsCallback((dialog, itemView, which, text) -> {
                    // First stores the chosen minutes, then schedules the notification for this
                    // speech, then refreshes the counter from the stored reminder.
                    repository.addReminder(speechId, REMINDER_MINUTES[which]);
                    new ReminderHelper(this).setNotification(speech, REMINDER_MINUTES[which]);
                    updateReminder();
                })
                .negativeText(R.string.dialog_cancel)
                .show();
    }

    // -------- questions, surveys, speakers, speeches --------

    @OnClick(R.id.speech_question)
    public void onQuestionClick() {
        SpeechQuestionActivity.startActivity(this, speechId);
    }

    /**
     * The surveys linked to this speech, from the event's questionnaires.
     */
    private void loadSurveys() {
        InterviewRepository interviewRepository = RepositoryProvider.provideInterviewRepository();
        // onErrorReturn turns a failed questionnaire load into a null item. The chain then still
        // reads the cached questionnaires, so surveys from an earlier load can appear offline.
        compositeSubscription.add(interviewRepository.loadQuestionnaires(AccessManager.getInstance().getCurrentEventId())
                .onErrorReturn(throwable -> null)
                .flatMap(aVoid -> interviewRepository.getCachedQuestionnairesList())
                .map(questionnaires -> {
                    List<Survey> surveys = new ArrayList<>();
                    for (Questionnaire questionnaire : questionnaires) {
                        for (Survey survey : questionnaire.getSurveys()) {
                            if (survey.getLinkedSpeechId() == speechId) {
                                surveys.add(survey);
                            }
                        }
                    }
                    return surveys;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(surveys -> {
                    // The survey section is hidden when no survey is linked.
                    surveysLayout.setVisibility(surveys.isEmpty() ? View.GONE : View.VISIBLE);
                    surveysAdapter.update(surveys);
                }, this::handleError));
    }

    @Override
    public void onItemClick(Survey item) {
        // Opens the survey screen with the clicked survey's id as an extra.
        startActivity(new Intent(this, SurveyActivity.class).putExtra(Extras.ExtrasInterview.EXTRA_SURVEY_ID, item.getId()));
    }

    @Override
    public void onSpeakerClick(Speaker speaker) {
        SpeakerActivity.startActivity(this, speaker.getId());
    }

    @Override
    public void onSpeechClick(Speech speech) {
        // Opens another instance of this screen for the clicked child speech.
        startActivity(this, speech.getId());
    }

    // -------- attachments --------

    /**
     * Downloads the file into the cache folder and opens it with an app that views its type.
     */
    @Override
    public void onSpeechAttachmentClick(SpeechAttachment attachment) {
        // The file is named after the attachment in the external cache folder. A later download
        // with the same name overwrites it, because the sink truncates the file.
        File file = new File(getExternalCacheDir(), attachment.getName());
        compositeSubscription.add(repository.loadSpeechAttachment(attachment.getUrl())
                .map(body -> save(body, file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(this::openFile, this::handleError));
    }

    private static File save(ResponseBody body, File file) {
        // try-with-resources closes the sink even when writing fails.
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(body.source());
            return file;
        } catch (IOException e) {
            // Wraps the IOException in an unchecked exception so it travels down the stream to
            // handleError.
            throw Exceptions.propagate(e);
        }
    }

    private void openFile(File file) {
        // The authority must match a FileProvider declared with the application id plus
        // ".provider", or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, BuildConfig.APPLICATION_ID + ".provider", file);
        // The MIME type comes from the provider for this uri. The read grant lets the chosen app
        // open a file it could not otherwise access.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, getContentResolver().getType(uri))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A chooser titled with the file name lets the user pick the viewer.
        startActivity(Intent.createChooser(intent, file.getName()));
    }

    @Override
    public void onShareSpeechAttachmentClick(SpeechAttachment attachment) {
        // Shares the attachment's name and URL as plain text, not the file itself.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, attachment.getName() + "\n" + attachment.getUrl());
        startActivity(Intent.createChooser(intent, getString(R.string.speech_attachment_share)));
    }

    /**
     * Puts the id under the same extra key that onCreate reads.
     */
    public static void startActivity(Context context, int speechId) {
        Intent intent = new Intent(context, SpeechActivity.class);
        intent.putExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, speechId);
        context.startActivity(intent);
    }

    @Override
    public int getSimpleName() {
        // String resource naming this screen for the Tracking interface.
        return R.string.track_speech;
    }
}
