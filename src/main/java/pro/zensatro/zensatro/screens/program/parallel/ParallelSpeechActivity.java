/*
 * Shows the current speech and the speeches running in parallel with it, for a speech id passed in
 * the starting intent. onCreate reads the id, creates the adapter with this activity as its click
 * listener, sets up the RecyclerView and then starts the load. The repository query runs on an io
 * thread, and its result is handed to the adapter on the main thread. Tapping any row opens
 * SpeechActivity for that speech.
 */
package pro.zensatro.zensatro.screens.program.parallel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.program.SpeechActivity;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ParallelSpeechActivity extends BaseActivity implements ParallelSpeechAdapter.Listener, Tracking {

    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    private ParallelSpeechAdapter adapter;
    private int speechId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the extra is missing the id is 0, and that 0 is passed to the repository unchanged.
        speechId = getIntent().getIntExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, 0);
        adapter = new ParallelSpeechAdapter();
        adapter.setListener(this);

        recyclerView.addItemDecoration(new SeparatorDecoration(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        loadFromCache();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parallel_speeches;
    }

    private void loadFromCache() {
        // The subscription goes into compositeSubscription. adapter.update calls
        // notifyDataSetChanged, so the result must arrive on the main thread. A failure goes to
        // handleError and leaves the list empty.
        compositeSubscription.add(RepositoryProvider.provideSpeechRepository()
                .getParallelSpeeches(speechId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> adapter.update(data), error -> handleError(error)));
    }

    @Override
    public void onSpeechClick(Speech item) {
        // The same handler serves the current speech and the parallel ones, because the adapter
        // wires both row types to this listener.
        SpeechActivity.startActivity(this, item.getId());
    }

    /**
     * Puts the id under the same extra key that onCreate reads back.
     */
    public static void startActivity(Context context, int speechId) {
        Intent intent = new Intent(context, ParallelSpeechActivity.class);
        intent.putExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, speechId);
        context.startActivity(intent);
    }

    @Override
    public int getSimpleName() {
        // Returns a string resource id rather than text. It serves as the name for the Tracking
        // interface.
        return R.string.track_parallel_speeches;
    }
}
