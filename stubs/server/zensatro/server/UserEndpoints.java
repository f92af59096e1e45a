// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * UserApi (session part). "userPromos" {userId, eventId, code}: a personal promo code signs its user in to the event
 * (and joins it); "pushTokens" {userId, token, platform}; keepOnline marks the user's attendee row of the event
 * online at that time (isOnline, onlineAt).
 */
public class UserEndpoints {
	public static void register(EventsServer server) {
		State state = server.state();
		server.on("authByPromo", request -> {
			int eventId = request.intParam("eventId");
			String code = String.valueOf(request.param("promo"));
			List<JsonObject> promos = state.where("userPromos", row -> row.get("eventId").getAsInt() == eventId
					&& row.get("code").getAsString().equalsIgnoreCase(code.trim()));
			if (promos.isEmpty()) throw new ApiException(EventEndpoints.WRONG_PROMO, "wrong promo code");
			int userId = promos.get(0).get("userId").getAsInt();
			if (!EventEndpoints.joined(state, userId, eventId)) {
				JsonObject schedule = new JsonObject();
				schedule.addProperty("userId", userId);
				schedule.addProperty("eventId", eventId);
				state.insert("schedules", schedule);
				AttendeeEndpoints.join(state, userId, eventId);
			}
			return signedIn(state, userId);
		});
		server.on("keepOnline", request -> {
			int userId = request.requireUser();
			int eventId = request.intParam("eventId");
			for (JsonObject attendee : state.where("attendees", row -> row.get("id").getAsInt() == userId && row.get("eventId").getAsInt() == eventId)) {
				attendee.addProperty("isOnline", 1);
				attendee.addProperty("onlineAt", EventEndpoints.now());
			}
			return null;
		});
		server.on("updatePushToken", request -> {
			int userId = request.requireUser();
			String token = request.param("token");
			if (token == null || token.isEmpty()) throw new ApiException(ApiException.BAD_PARAMETER, "bad parameter token");
			state.removeWhere("pushTokens", row -> row.get("userId").getAsInt() == userId);
			JsonObject row = new JsonObject();
			row.addProperty("userId", userId);
			row.addProperty("token", token);
			row.addProperty("platform", request.param("platform"));
			state.insert("pushTokens", row);
			return null;
		});
	}

	/** The answer of a sign-in: {user, session {sessionId, userId}} for a new session. */
	static JsonObject signedIn(State state, int userId) {
		JsonObject session = new JsonObject();
		session.addProperty("sessionId", state.newSession(userId));
		session.addProperty("userId", userId);
		JsonObject response = new JsonObject();
		response.add("user", state.byId("users", userId).deepCopy());
		response.add("session", session);
		return response;
	}
}
