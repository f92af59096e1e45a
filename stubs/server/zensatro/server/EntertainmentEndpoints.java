// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** EntertainmentApi. Table "entertainments": {id, eventId, name, records: [{name, addr, phone, description, picture}]}. */
public class EntertainmentEndpoints {
	public static void register(EventsServer server) {
		State state = server.state();
		server.on("getEntertainments", request -> {
			JsonArray groups = new JsonArray();
			for (JsonObject row : state.where("entertainments", "eventId", request.intParam("eventId"))) {
				JsonObject group = row.deepCopy();
				group.remove("eventId");
				groups.add(group);
			}
			JsonObject response = new JsonObject();
			response.add("entertainments", groups);
			return response;
		});
	}
}
