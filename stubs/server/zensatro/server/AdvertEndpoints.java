// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * AdvertApi. Table "adverts" {id, eventId, name, text, date}; "advertReads" {advertId, userId} give each user's isRead.
 */
public class AdvertEndpoints {
	public static void register(EventsServer server) {
		State state = server.state();
		server.on("getAdverts", request -> {
			Integer userId = request.userId();
			JsonArray adverts = new JsonArray();
			for (JsonObject row : state.where("adverts", "eventId", request.intParam("eventId"))) {
				JsonObject advert = row.deepCopy();
				advert.addProperty("isRead", read(state, row.get("id").getAsInt(), userId));
				adverts.add(advert);
			}
			return adverts;
		});
		server.on("readAdvert", request -> {
			int userId = request.requireUser();
			int advertId = request.intParam("advertId");
			if (state.byId("adverts", advertId) == null) throw new ApiException(ApiException.NOT_FOUND, "no such advert");
			if (!read(state, advertId, userId)) {
				JsonObject row = new JsonObject();
				row.addProperty("advertId", advertId);
				row.addProperty("userId", userId);
				state.insert("advertReads", row);
			}
			return null;
		});
	}

	private static boolean read(State state, int advertId, Integer userId) {
		return userId != null && !state.where("advertReads", row -> row.get("advertId").getAsInt() == advertId && row.get("userId").getAsInt() == userId).isEmpty();
	}
}
