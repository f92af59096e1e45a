/*
 * Shows the speakers from the repository's cached list and reloads them each time the fragment
 * resumes. The adapter is created in onActivityCreated with stable ids and this fragment as its
 * listener. Each update replaces the adapter's list and then lets the base list fragment toggle
 * its empty state, using the image and text given here. A tapped row opens the speaker page by id.
 */
package pro.zensatro.zensatro.screens.speakers;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Updating;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The speakers of the current event from the program cache; a row opens the speaker's page.
 */
public class SpeakersFragment extends BaseListFragment<SpeakerAdapter> implements SpeakerAdapter.Listener, Updating {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_list;
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_speakers;
    }

    @Override
    public int getEmptyText() {
        return R.string.speakers_empty;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new SpeakerAdapter();
        // Must be called before the adapter is attached to the recycler view below; the ids come
        // from getItemId, which returns the speaker ids.
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        recyclerView.addItemDecoration(new SeparatorDecoration(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a speaker page reloads the list; each call
        // adds another subscription to the same composite.
        update();
    }

    @Override
    public void update() {
        compositeSubscription.add(RepositoryProvider.provideSpeakerRepository().getCachedList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(speakers -> {
                    adapter.update(speakers);
                    // Checked only after the new list is in the adapter, so the empty view matches
                    // the current count.
                    updateEmptyVisibility();
                }, this::handleError));
    }

    @Override
    public void onSpeakerClick(Speaker speaker) {
        SpeakerActivity.startActivity(getContext(), speaker.getId());
    }
}
