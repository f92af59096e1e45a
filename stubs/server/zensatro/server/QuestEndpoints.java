// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * QuestApi. Table "quests": {eventId, title, info}; table "questQuestions": {id, eventId, name, desc, points,
 * isAlwaysShow, answer (never sent), openedBy (optional: a question whose right answer shows this one)}; table
 * "questAnswers": {id, userId, questionId}. A right answer adds the question's points to the user's attendee row.
 */
public class QuestEndpoints {
	public static final int WRONG_ANSWER = 4001;
	public static final int ALREADY_ANSWERED = 4002;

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
				question.remove("openedBy");
				question.addProperty("isAnswered", answered(state, userId, row.get("id").getAsInt()) ? 1 : 0);
				question.addProperty("isAlwaysShow", open(state, userId, row) ? 1 : 0);
				questions.add(question);
			}
			response.add("quests", questions);
			return response;
		});
		server.on("answerQuest", request -> {
			int userId = request.requireUser();
			JsonObject question = state.byId("questQuestions", request.intParam("questionId"));
			if (question == null || !open(state, userId, question))
				throw new ApiException(ApiException.NOT_FOUND, "no such question");
			int questionId = question.get("id").getAsInt();
			if (answered(state, userId, questionId))
				throw new ApiException(ALREADY_ANSWERED, "The question is already answered");
			String answer = request.param("answer") == null ? "" : request.param("answer").trim();
			if (!answer.equalsIgnoreCase(question.get("answer").getAsString()))
				throw new ApiException(WRONG_ANSWER, "Wrong answer, try again");
			JsonObject row = new JsonObject();
			row.addProperty("userId", userId);
			row.addProperty("questionId", questionId);
			state.insert("questAnswers", row);
			int eventId = question.get("eventId").getAsInt();
			for (JsonObject attendee : state.where("attendees", a -> a.get("id").getAsInt() == userId && a.get("eventId").getAsInt() == eventId)) {
				int earned = attendee.has("pointsEarned") ? attendee.get("pointsEarned").getAsInt() : 0;
				attendee.addProperty("pointsEarned", earned + question.get("points").getAsInt());
			}
			return null;
		});
	}

	private static boolean answered(State state, Integer userId, int questionId) {
		return userId != null && !state.where("questAnswers",
				a -> a.get("userId").getAsInt() == userId && a.get("questionId").getAsInt() == questionId).isEmpty();
	}

	/** Shown to the user: always shown, or opened by a right answer to its "openedBy" question. */
	private static boolean open(State state, Integer userId, JsonObject question) {
		return question.get("isAlwaysShow").getAsInt() > 0
				|| question.has("openedBy") && answered(state, userId, question.get("openedBy").getAsInt());
	}
}
