// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

/**
 * SpeechApi. Per event: "places", "halls", "sections", "speakers" and "speeches" {id, eventId, name, start, end,
 * placeId, hallId, sectionId, parentSpeechId, moderatorsIds, speakersIds}. "speechRatings" {speechId, userId, rate}
 * give averageRating and yourRating; "speechQuestions" {id, speechId, parentId, content, author, userId, date} with
 * "questionLikes" {questionId, userId}; "favourites" {userId, nodeId, eventId, recId} for any node (20: speeches).
 */
public class SpeechEndpoints {
	public static void register(EventsServer server) {
		State state = server.state();
		server.on("getSpeeches", request -> {
			JsonObject event = EventEndpoints.event(state, request);
			int eventId = event.get("id").getAsInt();
			Integer userId = request.userId();
			JsonObject program = new JsonObject();
			program.add("eventInfo", EventEndpoints.event(state, event, userId));
			for (String table : new String[]{"places", "halls", "sections", "speakers"}) {
				program.add(table, rows(state.where(table, "eventId", eventId)));
			}
			JsonArray speeches = new JsonArray();
			for (JsonObject row : state.where("speeches", "eventId", eventId)) {
				JsonObject speech = row.deepCopy();
				int speechId = row.get("id").getAsInt();
				speech.addProperty("averageRating", rating(state, speechId));
				List<JsonObject> own = ratings(state, speechId, userId);
				speech.addProperty("yourRating", own.isEmpty() ? 0 : own.get(0).get("rate").getAsInt());
				speeches.add(speech);
			}
			program.add("speeches", speeches);
			return program;
		});
		server.on("rateSpeech", request -> {
			int userId = request.requireUser();
			int speechId = speech(state, request);
			int rate = request.intParam("rate");
			if (rate < 1 || rate > 5) throw new ApiException(ApiException.BAD_PARAMETER, "bad parameter rate");
			state.removeWhere("speechRatings", row -> row.get("speechId").getAsInt() == speechId && row.get("userId").getAsInt() == userId);
			JsonObject row = new JsonObject();
			row.addProperty("speechId", speechId);
			row.addProperty("userId", userId);
			row.addProperty("rate", rate);
			state.insert("speechRatings", row);
			return null;
		});
		server.on("getSpeechRating", request -> {
			JsonObject rating = new JsonObject();
			rating.addProperty("rating", rating(state, speech(state, request)));
			return rating;
		});
		server.on("getSpeechQuestions", request -> {
			Integer userId = request.userId();
			JsonArray questions = new JsonArray();
			for (JsonObject row : state.where("speechQuestions", "speechId", speech(state, request))) {
				JsonObject question = row.deepCopy();
				List<JsonObject> likes = state.where("questionLikes", "questionId", row.get("id").getAsInt());
				question.addProperty("likes", likes.size());
				question.addProperty("isLiked", likes.stream().anyMatch(like -> userId != null && like.get("userId").getAsInt() == userId));
				questions.add(question);
			}
			return questions;
		});
		server.on("addSpeechQuestion", request -> {
			int userId = request.requireUser();
			String content = request.param("question");
			if (content == null || content.trim().isEmpty()) throw new ApiException(ApiException.BAD_PARAMETER, "bad parameter question");
			JsonObject row = new JsonObject();
			row.addProperty("speechId", speech(state, request));
			row.addProperty("parentId", request.param("parentQuestion") == null ? 0 : request.intParam("parentQuestion"));
			row.addProperty("content", content.trim());
			row.addProperty("author", state.byId("users", userId).get("name").getAsString());
			row.addProperty("userId", userId);
			row.addProperty("date", EventEndpoints.now());
			state.insert("speechQuestions", row);
			return null;
		});
		server.on("likeSpeechQuestion", request -> {
			int userId = request.requireUser();
			int questionId = request.intParam("questionId");
			if (state.byId("speechQuestions", questionId) == null) throw new ApiException(ApiException.NOT_FOUND, "no such question");
			state.removeWhere("questionLikes", row -> row.get("questionId").getAsInt() == questionId && row.get("userId").getAsInt() == userId);
			if (request.intParam("like") == 1) {
				JsonObject like = new JsonObject();
				like.addProperty("questionId", questionId);
				like.addProperty("userId", userId);
				state.insert("questionLikes", like);
			}
			return null;
		});
		server.on("addFavourite", request -> {
			JsonObject favourite = favourite(request);
			state.removeWhere("favourites", favourite::equals);
			state.table("favourites").add(favourite);
			return null;
		});
		server.on("removeFavourite", request -> {
			JsonObject favourite = favourite(request);
			state.removeWhere("favourites", favourite::equals);
			return null;
		});
		server.on("getFavourite", request -> {
			int userId = request.requireUser();
			int nodeId = request.intParam("nodeId");
			int eventId = request.intParam("eventId");
			JsonArray favourites = new JsonArray();
			for (JsonObject row : state.where("favourites", row -> row.get("userId").getAsInt() == userId
					&& row.get("nodeId").getAsInt() == nodeId && row.get("eventId").getAsInt() == eventId)) {
				JsonObject favourite = new JsonObject();
				favourite.add("recId", row.get("recId"));
				favourites.add(favourite);
			}
			return favourites;
		});
	}

	private static JsonArray rows(List<JsonObject> rows) {
		JsonArray array = new JsonArray();
		for (JsonObject row : rows) array.add(row);
		return array;
	}

	private static int speech(State state, Request request) throws ApiException {
		int speechId = request.intParam("speechId");
		if (state.byId("speeches", speechId) == null) throw new ApiException(ApiException.NOT_FOUND, "no such speech");
		return speechId;
	}

	private static List<JsonObject> ratings(State state, int speechId, Integer userId) {
		return state.where("speechRatings", row -> row.get("speechId").getAsInt() == speechId
				&& userId != null && row.get("userId").getAsInt() == userId);
	}

	/** The average of the users' rates with one decimal, "0" when nobody has rated. */
	private static String rating(State state, int speechId) {
		List<JsonObject> rates = state.where("speechRatings", "speechId", speechId);
		if (rates.isEmpty()) return "0";
		return String.format(Locale.US, "%.1f", rates.stream().mapToInt(row -> row.get("rate").getAsInt()).average().getAsDouble());
	}

	/** The favourite row the request names: {userId, nodeId, eventId, recId}. */
	private static JsonObject favourite(Request request) throws ApiException {
		JsonObject favourite = new JsonObject();
		favourite.addProperty("userId", request.requireUser());
		for (String field : new String[]{"nodeId", "eventId", "recId"}) favourite.addProperty(field, request.intParam(field));
		return favourite;
	}
}
