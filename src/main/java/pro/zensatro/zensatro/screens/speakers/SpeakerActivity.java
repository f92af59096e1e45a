/*
 * Opens a speaker by the id in its start intent and fills the page from three independent
 * repository streams: the cached speaker, the speeches shown in the speeches section and the ones
 * shown as moderated. Each stream runs on the io scheduler, delivers on the main thread and is
 * added to the base activity's composite subscription, so errors from any of them go to
 * handleError. Each speech list hides its whole section when it comes back empty. A tap on a
 * speech in either list opens that speech's page.
 */
package pro.zensatro.zensatro.screens.speakers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.SpeakerRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.program.SpeechActivity;
import pro.zensatro.zensatro.screens.program.inline.SpeechInlineAdapterModerator;
import pro.zensatro.zensatro.screens.program.inline.SpeechInlineAdapterSpeaker;
import pro.zensatro.zensatro.support.utils.AvatarGenerator;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A speaker's page: picture, name, job, description, and the speeches they speak at or moderate.
 */
public class SpeakerActivity extends BaseActivity implements SpeechInlineAdapterSpeaker.Listener,
        SpeechInlineAdapterModerator.Listener {

    @BindView(R.id.speaker_avatar) ImageView avatarView;
    @BindView(R.id.speaker_name) TextView nameView;
    @BindView(R.id.speaker_job) TextView jobView;
    @BindView(R.id.speaker_desc) TextView descView;
    @BindView(R.id.speaker_speeches_layout) View speechesLayout;
    @BindView(R.id.recycler_view_speeches) RecyclerView speechesRecyclerView;
    @BindView(R.id.speaker_moderated_layout) View moderatedLayout;
    @BindView(R.id.recycler_view_moderated) RecyclerView moderatedRecyclerView;

    /**
     * Created with the activity, so onCreate can attach them to their lists before any data
     * arrives.
     */
    private SpeechInlineAdapterSpeaker speechesAdapter = new SpeechInlineAdapterSpeaker();
    private SpeechInlineAdapterModerator moderatedAdapter = new SpeechInlineAdapterModerator();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speaker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when the extra is missing; startActivity below always puts it.
        int speakerId = getIntent().getIntExtra(Extras.ExtrasSpeaker.EXTRA_SPEAKER_ID, 0);
        // Listeners are set before any data arrives, so rows bound from the first update already
        // report taps.
        speechesAdapter.setListener(this);
        moderatedAdapter.setListener(this);
        speechesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list does not take part in nested scrolling with an
        // enclosing scrolling parent.
        speechesRecyclerView.setNestedScrollingEnabled(false);
        speechesRecyclerView.setAdapter(speechesAdapter);
        moderatedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        moderatedRecyclerView.setNestedScrollingEnabled(false);
        moderatedRecyclerView.setAdapter(moderatedAdapter);

        SpeakerRepository repository = RepositoryProvider.provideSpeakerRepository();
        // The three requests are independent and may finish in any order; each callback touches
        // only its own views.
        compositeSubscription.add(repository.getCachedObject(speakerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSpeaker, this::handleError));
        // The false flag yields the list shown in the speeches section; the call below with true
        // feeds the moderated section.
        compositeSubscription.add(repository.getSpeeches(speakerId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(speeches -> {
                    // An empty list hides the whole section layout instead of leaving an empty
                    // list on screen.
                    speechesLayout.setVisibility(speeches.isEmpty() ? View.GONE : View.VISIBLE);
                    speechesAdapter.update(speeches);
                }, this::handleError));
        compositeSubscription.add(repository.getSpeeches(speakerId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(speeches -> {
                    moderatedLayout.setVisibility(speeches.isEmpty() ? View.GONE : View.VISIBLE);
                    moderatedAdapter.update(speeches);
                }, this::handleError));
    }

    private void showSpeaker(Speaker speaker) {
        // The title and the name view both show the same speaker name.
        setTitle(speaker.getName());
        // The generated profile avatar is the placeholder until the picture loads; the loaded
        // bitmap is cropped to a circle.
        Glide.with(this).load(speaker.getAvatar())
                .placeholder(AvatarGenerator.getInstance().getSpeakerProfileAvatar(speaker))
                .bitmapTransform(new CropCircleTransformation(this))
                .into(avatarView);
        nameView.setText(speaker.getName());
        // Reuses the row's job line, so job title and company read the same here as in the
        // speakers list.
        jobView.setText(SpeakerHolder.getJobLine(speaker));
        descView.setText(speaker.getDesc());
    }

    @Override
    public void onSpeechClick(Speech speech) {
        // Taps from either list end here and open the speech by its id.
        SpeechActivity.startActivity(this, speech.getId());
    }

    /**
     * Puts the speaker id that onCreate reads back.
     */
    public static void startActivity(Context context, int speakerId) {
        Intent intent = new Intent(context, SpeakerActivity.class);
        intent.putExtra(Extras.ExtrasSpeaker.EXTRA_SPEAKER_ID, speakerId);
        context.startActivity(intent);
    }
}
