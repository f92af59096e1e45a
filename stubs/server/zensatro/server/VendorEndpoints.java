// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * VendorsApi. Table "meetings": a vendor's invite of one user, in the app's Invite names {meetingId, eventId, userId,
 * vendorId, vendorName, placeId, placeName, meetingTime, meetingStatus (0 new, 1 accepted, 2 declined), comment}.
 */
public class VendorEndpoints {
	public static void register(EventsServer server) {
		State state = server.state();
		server.on("getMeetings", request -> {
			int userId = request.requireUser();
			int eventId = request.intParam("eventId");
			List<JsonObject> meetings = new ArrayList<>();
			for (JsonObject row : state.where("meetings", r -> r.get("userId").getAsInt() == userId && r.get("eventId").getAsInt() == eventId)) {
				JsonObject meeting = row.deepCopy();
				meeting.remove("userId");
				meeting.remove("eventId");
				meetings.add(meeting);
			}
			return meetings;
		});
		server.on("setMeetingStatus", request -> {
			int userId = request.requireUser();
			int meetingId = request.intParam("meetingId");
			int status = request.intParam("status");
			if (status != 1 && status != 2) throw new ApiException(ApiException.BAD_PARAMETER, "bad parameter status");
			List<JsonObject> rows = state.where("meetings", r -> r.get("meetingId").getAsInt() == meetingId && r.get("userId").getAsInt() == userId);
			if (rows.isEmpty()) throw new ApiException(ApiException.NOT_FOUND, "no such meeting");
			rows.get(0).addProperty("meetingStatus", status);
			if (request.param("comment") != null) rows.get(0).addProperty("comment", request.param("comment"));
			return null;
		});
	}
}
