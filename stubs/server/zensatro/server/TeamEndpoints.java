// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * TeamsApi. Table "teams": {id, eventId, name, avatarUrl}. A team's points are the points its members (the event's
 * attendees with its teamId) have earned; its place is its rank by points.
 */
public class TeamEndpoints {
	public static void register(EventsServer server) {
		State state = server.state();
		server.on("getTeams", request -> {
			int eventId = request.intParam("eventId");
			List<JsonObject> teams = state.where("teams", "eventId", eventId);
			for (int i = 0; i < teams.size(); i++) {
				JsonObject team = teams.get(i).deepCopy();
				team.remove("eventId");
				int points = 0;
				for (JsonObject member : state.where("attendees", a -> a.get("eventId").getAsInt() == eventId
						&& a.has("teamId") && a.get("teamId").getAsInt() == team.get("id").getAsInt()))
					points += member.has("pointsEarned") ? member.get("pointsEarned").getAsInt() : 0;
				team.addProperty("points", points);
				teams.set(i, team);
			}
			teams.sort((a, b) -> b.get("points").getAsInt() - a.get("points").getAsInt());
			for (int i = 0; i < teams.size(); i++) teams.get(i).addProperty("place", i + 1);
			return teams;
		});
	}
}
