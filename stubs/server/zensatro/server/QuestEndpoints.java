// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * QuestApi. Table "quests": {eventId, title, info}; table "questQuestions": {id, eventId, name, desc, points,
 * isAlwaysShow, answer (never sent)}; table "questAnswers": {id, userId, questionId}.
 */
public class QuestEndpoints {
	public static void register(EventsServer server) {
		State state = server.state();
		server.on("getQuest", request -> {
			int eventId = request.intParam("eventId");
			Integer userId = request.userId();
			JsonObject response = new JsonObject();
			for (JsonObject row : state.where("quests", "eventId", eventId)) {
				response.add("title", row.get("title"));
				response.add("info", row.get("info"));
			}
			JsonArray questions = new JsonArray();
			for (JsonObject row : state.where("questQuestions", "eventId", eventId)) {
				JsonObject question = row.deepCopy();
				question.remove("eventId");
				question.remove("answer");
				int questionId = row.get("id").getAsInt();
				boolean answered = userId != null && !state.where("questAnswers",
						a -> a.get("userId").getAsInt() == userId && a.get("questionId").getAsInt() == questionId).isEmpty();
				question.addProperty("isAnswered", answered ? 1 : 0);
				questions.add(question);
			}
			response.add("quests", questions);
			return response;
		});
	}
}
