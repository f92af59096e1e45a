// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * InterviewApi. Table "questionnaires": {id, eventId, name}; table "surveys": {id, eventId, questionnaireId, name, desc,
 * state ("0" upcoming, "1" going, "2" finished), order, allowMultipleAnswers, allowCustomAnswer, linkedSpeechId,
 * answers: [{id, name}]}; table "votes": {id, surveyId, userId, answerId (0: custom), text}.
 */
public class InterviewEndpoints {
	public static final int SURVEY_CLOSED = 9001;
	public static final int ALREADY_VOTED = 9002;

	public static void register(EventsServer server) {
		State state = server.state();
		server.on("getQuestionnaires", request -> {
			Integer userId = request.userId();
			List<JsonObject> questionnaires = new ArrayList<>();
			for (JsonObject row : state.where("questionnaires", "eventId", request.intParam("eventId"))) {
				JsonObject questionnaire = row.deepCopy();
				questionnaire.remove("eventId");
				JsonArray surveys = new JsonArray();
				boolean allVoted = true;
				for (JsonObject surveyRow : state.where("surveys", "questionnaireId", row.get("id").getAsInt())) {
					JsonObject survey = surveyRow.deepCopy();
					survey.addProperty("answersCount", survey.remove("answers").getAsJsonArray().size());
					boolean voted = userId != null && !votes(state, surveyRow, userId).isEmpty();
					survey.addProperty("voted", voted ? 1 : 0);
					allVoted &= voted;
					survey.remove("eventId");
					surveys.add(survey);
				}
				questionnaire.add("surveys", surveys);
				questionnaire.addProperty("isFinished", surveys.size() > 0 && allVoted);
				questionnaires.add(questionnaire);
			}
			return questionnaires;
		});
		server.on("getSurveyAnswers", request -> survey(state, request).get("answers"));
		server.on("getSurveyResults", request -> {
			JsonObject survey = survey(state, request);
			List<JsonObject> votes = votes(state, survey, null);
			Set<Integer> voters = new HashSet<>();
			for (JsonObject vote : votes) voters.add(vote.get("userId").getAsInt());
			List<Integer> answerIds = new ArrayList<>();
			for (JsonElement answer : survey.getAsJsonArray("answers")) answerIds.add(answer.getAsJsonObject().get("id").getAsInt());
			if (survey.get("allowCustomAnswer").getAsInt() == 1) answerIds.add(0);
			JsonArray results = new JsonArray();
			for (int answerId : answerIds) {
				int count = 0;
				for (JsonObject vote : votes) if (vote.get("answerId").getAsInt() == answerId) count++;
				JsonObject result = new JsonObject();
				result.addProperty("id", answerId);
				result.addProperty("percent", voters.isEmpty() ? 0 : Math.round(100f * count / voters.size()));
				results.add(result);
			}
			return results;
		});
		server.on("voteSurvey", request -> {
			int userId = request.requireUser();
			JsonObject survey = survey(state, request);
			if (!"1".equals(survey.get("state").getAsString())) throw new ApiException(SURVEY_CLOSED, "The survey is not open for voting");
			if (!votes(state, survey, userId).isEmpty()) throw new ApiException(ALREADY_VOTED, "You have already voted");
			List<Integer> answerIds = new ArrayList<>();
			answerIds.add(request.intParam("answerId"));
			if (request.param("answerIds") != null && survey.get("allowMultipleAnswers").getAsInt() == 1)
				for (String id : request.param("answerIds").split(",")) answerIds.add(Integer.parseInt(id.trim()));
			String text = request.param("customAnswer");
			for (int answerId : answerIds) {
				boolean known = false;
				for (JsonElement answer : survey.getAsJsonArray("answers")) known |= answer.getAsJsonObject().get("id").getAsInt() == answerId;
				boolean custom = answerId == 0 && survey.get("allowCustomAnswer").getAsInt() == 1 && text != null && !text.trim().isEmpty();
				if (!known && !custom) throw new ApiException(ApiException.BAD_PARAMETER, "bad parameter answerId");
			}
			for (int answerId : answerIds) {
				JsonObject vote = new JsonObject();
				vote.addProperty("surveyId", survey.get("id").getAsInt());
				vote.addProperty("userId", userId);
				vote.addProperty("answerId", answerId);
				if (answerId == 0) vote.addProperty("text", text);
				state.insert("votes", vote);
			}
			return null;
		});
	}

	private static JsonObject survey(State state, Request request) throws ApiException {
		JsonObject survey = state.byId("surveys", request.intParam("surveyId"));
		if (survey == null) throw new ApiException(ApiException.NOT_FOUND, "no such survey");
		return survey;
	}

	/** The survey's votes, of one user or (userId null) of all. */
	private static List<JsonObject> votes(State state, JsonObject survey, Integer userId) {
		int surveyId = survey.get("id").getAsInt();
		return state.where("votes", v -> v.get("surveyId").getAsInt() == surveyId && (userId == null || v.get("userId").getAsInt() == userId));
	}
}
