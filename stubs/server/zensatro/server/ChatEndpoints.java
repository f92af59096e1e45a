// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * ChatApi. Table "chatMessages": {id, eventId, authorId, recipientId, text, date, parentId, isRead}, between the
 * signed-in user and another attendee of the event (attendee ids are user ids).
 */
public class ChatEndpoints {
	public static void register(EventsServer server) {
		State state = server.state();
		server.on("getChats", request -> {
			int userId = request.requireUser();
			JsonObject lastMessageIds = new JsonObject();
			for (JsonObject row : state.where("chatMessages", "eventId", request.intParam("eventId"))) {
				int authorId = row.get("authorId").getAsInt();
				int recipientId = row.get("recipientId").getAsInt();
				if (authorId == userId || recipientId == userId) {
					String chatmateId = String.valueOf(authorId == userId ? recipientId : authorId);
					if (!lastMessageIds.has(chatmateId) || lastMessageIds.get(chatmateId).getAsInt() < row.get("id").getAsInt())
						lastMessageIds.add(chatmateId, row.get("id"));
				}
			}
			return lastMessageIds;
		});
		server.on("getChatMessages", request -> {
			int userId = request.requireUser();
			int chatmateId = request.intParam("chatmateId");
			List<JsonObject> messages = new ArrayList<>();
			for (JsonObject row : state.where("chatMessages", "eventId", request.intParam("eventId"))) {
				int authorId = row.get("authorId").getAsInt();
				int recipientId = row.get("recipientId").getAsInt();
				if (authorId == userId && recipientId == chatmateId || authorId == chatmateId && recipientId == userId) {
					JsonObject message = row.deepCopy();
					message.remove("eventId");
					message.remove("recipientId");
					messages.add(message);
					if (recipientId == userId) row.addProperty("isRead", true);
				}
			}
			messages.sort((a, b) -> a.get("id").getAsInt() - b.get("id").getAsInt());
			return messages;
		});
		server.on("sendChatMessage", request -> {
			int userId = request.requireUser();
			int eventId = request.intParam("eventId");
			int chatmateId = request.intParam("chatmateId");
			String text = request.param("text");
			if (text == null || text.trim().isEmpty()) throw new ApiException(ApiException.BAD_PARAMETER, "bad parameter text");
			if (state.where("attendees", r -> r.get("id").getAsInt() == chatmateId && r.get("eventId").getAsInt() == eventId).isEmpty())
				throw new ApiException(ApiException.NOT_FOUND, "no such attendee");
			JsonObject message = new JsonObject();
			message.addProperty("eventId", eventId);
			message.addProperty("authorId", userId);
			message.addProperty("recipientId", chatmateId);
			message.addProperty("text", text);
			message.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
			message.addProperty("parentId", request.param("parentId") == null ? 0 : request.intParam("parentId"));
			message.addProperty("isRead", false);
			JsonObject sent = state.insert("chatMessages", message).deepCopy();
			sent.remove("eventId");
			sent.remove("recipientId");
			return sent;
		});
	}
}
