/*
 * Fetches an event's teams through EventCache.replaceAll, stamping each with the event id, and
 * reads back either the current event's list or one team by id. getTeam reads synchronously on the
 * calling thread, whereas the list read waits for subscription.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.teams.Team;
import pro.zensatro.zensatro.repository.interfaces.TeamRepository;

import rx.Observable;

public class DefaultTeamRepository implements TeamRepository {

    @Override
    public Observable<Void> load(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();

        return ApiFactory.getTeamsApi().getTeams(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(teams -> EventCache.replaceAll(Team.class, eventId, teams, objectRealm -> {
                    for (Team team : teams) {
                        // Overrides any event id from the server with the requested one.
                        team.setEventId(eventId);
                    }
                }));
    }

    @Override
    public Observable<List<Team>> getCachedList() {
        return Observable.fromCallable(() -> EventCache.readCurrentList(Team.class));
    }

    @Override
    public Team getTeam(int teamId) {
        Realm realm = Realm.getDefaultInstance();
        Team team = realm.where(Team.class).equalTo("id", teamId).findFirst();
        // Detached so it outlives close; null for an unknown id, matched on id alone across
        // events.
        Team detachedTeam = team == null ? null : realm.copyFromRealm(team);
        realm.close();
        return detachedTeam;
    }
}
