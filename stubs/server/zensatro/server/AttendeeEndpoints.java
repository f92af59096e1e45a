// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

import com.google.gson.JsonObject;

/**
 * AttendeeApi. Table "attendees": one row per user and event, {id (the user's id), eventId, name, email, company,
 * title, avatarUrl, desc, phone, isOnline, teamId, ...}; joining an event adds the user's row.
 */
public class AttendeeEndpoints {
	public static void register(EventsServer server) {
		State state = server.state();
		server.on("getAttendees", request -> {
			int eventId = request.intParam("eventId");
			if (request.param("attendeeId") == null) return state.where("attendees", "eventId", eventId);
			int attendeeId = request.intParam("attendeeId");
			return state.where("attendees", row -> row.get("eventId").getAsInt() == eventId && row.get("id").getAsInt() == attendeeId);
		});
	}

	static void join(State state, int userId, int eventId) {
		JsonObject user = state.byId("users", userId);
		if (user == null || !state.where("attendees", row -> row.get("id").getAsInt() == userId && row.get("eventId").getAsInt() == eventId).isEmpty())
			return;
		JsonObject attendee = new JsonObject();
		attendee.addProperty("id", userId);
		attendee.addProperty("eventId", eventId);
		for (String field : new String[]{"name", "email", "company", "title", "avatarUrl", "phone"}) {
			if (user.has(field)) attendee.add(field, user.get(field));
		}
		attendee.addProperty("isOnline", 0);
		state.insert("attendees", attendee);
	}
}
