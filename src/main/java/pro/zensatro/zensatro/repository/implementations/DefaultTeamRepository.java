package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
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
                .flatMap(teams -> {
                    final Realm realm = Realm.getDefaultInstance();

                    realm.executeTransaction(objectRealm -> {
                        objectRealm.where(Team.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        for (Team team : teams) {
                            team.setEventId(eventId);
                        }
                        objectRealm.insertOrUpdate(teams);
                    });

                    realm.close();
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<List<Team>> getCachedList() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            List<Team> items = realm.copyFromRealm(realm.where(Team.class)
                    .equalTo("eventId", AccessManager.getInstance().getCurrentEventId())
                    .findAll());
            realm.close();
            return items;
        });
    }

    @Override
    public Team getTeam(int teamId) {
        Realm realm = Realm.getDefaultInstance();
        Team team = realm.where(Team.class).equalTo("id", teamId).findFirst();
        Team detachedTeam = team == null ? null : realm.copyFromRealm(team);
        realm.close();
        return detachedTeam;
    }
}
