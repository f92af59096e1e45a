package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.teams.Team;

import rx.Observable;

public interface TeamRepository {

    /**
     * Loads the given event's teams into the cache. The Void result only signals completion or an
     * error.
     */
    Observable<Void> load(int eventId);

    /**
     * The current event's teams in a list the caller may sort.
     */
    Observable<List<Team>> getCachedList();

    /**
     * A detached copy, or null when the team is not cached.
     */
    Team getTeam(int teamId);

}
