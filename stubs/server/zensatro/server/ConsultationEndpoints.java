// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * ConsultationApi. Table "consultations": {eventId, info, ads}; table "consultationQuestions": {id, eventId, name, user,
 * userId, answer, likedBy: [userIds]}, answered as ConsultationQuestion with likes and ratingYour (the caller liked it);
 * likeConsultationQuestion adds the caller to likedBy (like=1) or takes them off (like=0).
 */
public class ConsultationEndpoints {
	public static void register(EventsServer server) {
		State state = server.state();
		server.on("getConsultations", request -> {
			int eventId = request.intParam("eventId");
			Integer userId = request.userId();
			JsonObject response = new JsonObject();
			for (JsonObject row : state.where("consultations", "eventId", eventId)) {
				response.add("info", row.get("info"));
				response.add("ads", row.get("ads"));
			}
			JsonArray questions = new JsonArray();
			for (JsonObject row : state.where("consultationQuestions", "eventId", eventId)) {
				JsonObject question = row.deepCopy();
				JsonArray likedBy = question.has("likedBy") ? question.remove("likedBy").getAsJsonArray() : new JsonArray();
				question.remove("eventId");
				question.addProperty("likes", likedBy.size());
				question.addProperty("ratingYour", userId != null && likedBy.contains(new JsonPrimitive(userId)) ? 1 : 0);
				questions.add(question);
			}
			response.add("questions", questions);
			return response;
		});
		server.on("likeConsultationQuestion", request -> {
			JsonPrimitive userId = new JsonPrimitive(request.requireUser());
			JsonObject question = state.byId("consultationQuestions", request.intParam("questionId"));
			if (question == null) throw new ApiException(ApiException.NOT_FOUND, "no such question");
			if (!question.has("likedBy")) question.add("likedBy", new JsonArray());
			JsonArray likedBy = question.getAsJsonArray("likedBy");
			likedBy.remove(userId);
			if (request.intParam("like") == 1) likedBy.add(userId);
			return null;
		});
	}
}
