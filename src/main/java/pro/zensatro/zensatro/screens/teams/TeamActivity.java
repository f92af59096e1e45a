/*
 * Shows one team as a list with a header row followed by that team's attendees. The team id comes
 * from the launching intent, and the attendees are read from the attendee repository for the
 * current event. Each time an attendee list arrives on the main thread, the team is looked up and
 * both are handed to the adapter in one call. Tapping an attendee opens that attendee's screen.
 * Other screens open this one through the static starter, so the id extra is set under the same
 * key that onCreate reads.
 */
package pro.zensatro.zensatro.screens.teams;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.teams.Team;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.screens.attendees.AttendeeActivity;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeamActivity extends BaseActivity implements TeamAdapter.Listener, Tracking {

    private TeamAdapter adapter;
    private Team team;
    private int teamId;

    private AttendeeRepository repository;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    @Override protected int getLayoutId() {
        return R.layout.activity_team;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra leaves teamId at 0, and that 0 is passed on to both repositories
        // unchanged.
        teamId = intent.getIntExtra(Extras.ExtrasTeam.EXTRA_TEAM_ID, 0);
        adapter = new TeamAdapter();
        adapter.setListener(this);
        // With stable ids, row identity comes from TeamAdapter.getItemId: 0 for the header, the
        // attendee id for every other row.
        adapter.setHasStableIds(true);
        repository = RepositoryProvider.provideAttendeeRepository();
        // recyclerView must already be bound when super.onCreate returns, since it is used right
        // here.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new SeparatorDecoration(getApplicationContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        loadFromCache();
    }

    private void loadFromCache() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        // The query runs on the io scheduler and results are observed on the main thread.
        // hideLoading is placed after observeOn, so it runs on the main thread for every
        // notification, including an error or completion.
        compositeSubscription.add(repository.getTeamList(eventId, teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(it -> hideLoading())
                .subscribe(
                        list -> {
                            // The team is fetched each time a list arrives, so the header and the
                            // rows are refreshed together by a single update call.
                            team = RepositoryProvider.provideTeamRepository().getTeam(teamId);
                            adapter.update(list, team);
                        },
                        error -> handleError(error)
                ));
    }

    /**
     * Puts teamId under the same extra key that onCreate reads back.
     */
    public static void startActivity(Context context, int teamId) {
        Intent starter = new Intent(context, TeamActivity.class);
        starter.putExtra(Extras.ExtrasTeam.EXTRA_TEAM_ID, teamId);
        context.startActivity(starter);
    }

    @Override public int getSimpleName() {
        return R.string.track_attendees;
    }

    @Override public void onItemClick(Attendee user) {
        AttendeeActivity.startActivity(getApplicationContext(), user.getId());
    }
}
