/*
 * Shows the current event's teams ranked by points. On start it shows cached teams at once,
 * requests fresh teams for the event, and loads the event's attendees. When the team request
 * succeeds, the cache is read again and the list is redrawn. Each cache read is sorted by points,
 * high to low, before reaching the adapter, because TeamsAdapter takes its maxPoints from the
 * first team. Pull-to-refresh repeats only the team request. A tap on a team opens TeamActivity
 * for that team's id.
 */
package pro.zensatro.zensatro.screens.teams.list;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Collections;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.teams.Team;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseRefreshableFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.teams.TeamActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeamsFragment extends BaseRefreshableFragment<TeamsAdapter> implements TeamsAdapter.ItemClickListener, SwipeRefreshLayout.OnRefreshListener, Tracking {

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new TeamsAdapter();
        adapter.setHasStableIds(true);
        adapter.setItemClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

         // The cache read comes first, so stored teams appear before the network request finishes.
         loadTeamsFromCache();
         loadTeams();
         loadUsers();
    }

    private void loadTeamsFromCache() {
        // The cached list is sorted in place on the main thread, then set on the adapter;
        // updateEmptyVisibility runs after setData so it sees the new data.
        compositeSubscription.add(
                RepositoryProvider.provideTeamRepository().getCachedList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                list -> {
                                    sortTeamsByPoints(list);
                                    adapter.setData(list);
                                    updateEmptyVisibility();
                                },
                                this::handleError
                        )
        );
    }

    private void loadTeams() {
        // The loaded list is not used directly; on success, the cache is read again and that copy
        // is sorted and shown.
        compositeSubscription.add(
                RepositoryProvider.provideTeamRepository().load(AccessManager.getInstance().getCurrentEventId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                list -> loadTeamsFromCache(),
                                this::handleError
                        )
        );
    }

    /**
     * This subscription is the only place in this class that calls hideLoading. Because doOnEach
     * comes after observeOn, hideLoading runs on the main thread for every notification, including
     * an error.
     */
    private void loadUsers() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        compositeSubscription.add(
                RepositoryProvider.provideAttendeeRepository().load(eventId)
                        .doOnSubscribe(() -> {})
                        .doOnEach(it -> {})
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> {})
                        .doOnEach(it -> hideLoading())
                        .subscribe(
                                list -> {},
                                this::handleError
                        )
        );
    }

    private void sortTeamsByPoints(List<Team> teams) {
        // Sorts high to low: with points 30, 120 and 80, the order becomes 120, 80, 30.
        // Collections.sort is stable, so teams with equal points keep their order.
        Collections.sort(teams, (t1, t2) -> t2.getPoints() - t1.getPoints());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_teams;
    }

    @Override public int getEmptyImage() {
        return R.drawable.placeholder_team;
    }

    @Override public int getEmptyText() {
        return R.string.teams_empty;
    }

    @Override public int getSimpleName() {
        return R.string.track_teams;
    }

    @Override public void onRefresh() {
        // The spinner is hidden at once rather than when the request ends. Attendees are not
        // reloaded on refresh.
        swipeRefreshLayout.setRefreshing(false);
        loadTeams();
    }

    @Override public void onItemClick(Team team) {
        // Passes only the id; TeamActivity loads the team itself.
        TeamActivity.startActivity(getContext(), team.getId());
    }
}
