// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * EventApi. Tables: "events" {id, orgId, ..., isPrivate, promoCode, eventOptions {myEvents, tabs}} (promoCode never
 * leaves the server; myEvents is answered per user from "schedules" {userId, eventId}); "banners" {id, eventId,
 * section, image, href, views, clicks, follows}; "photos" {id, eventId, userId, photoUrl, date} with "photoLikes"
 * {photoId, userId} giving likes and ratingYour.
 */
public class EventEndpoints {
	static final int WRONG_PROMO = 5002;

	public static void register(EventsServer server) {
		State state = server.state();
		server.on("getEvents", request -> {
			String org = request.param("brendingOrgId");
			JsonArray events = new JsonArray();
			for (JsonObject row : state.where("events", e -> org == null || "0".equals(org) || org.equals(e.get("orgId").getAsString())))
				events.add(event(state, row, request.userId()));
			return events;
		});
		server.on("getEventInfo", request -> event(state, event(state, request), request.userId()));
		server.on("addInSchedule", request -> {
			int userId = request.requireUser();
			JsonObject event = event(state, request);
			String promo = event.has("promoCode") ? event.get("promoCode").getAsString() : "";
			if (event.get("isPrivate").getAsInt() == 1 && !promo.equalsIgnoreCase(String.valueOf(request.param("promo"))))
				throw new ApiException(WRONG_PROMO, "wrong promo code");
			int eventId = event.get("id").getAsInt();
			if (!joined(state, userId, eventId)) {
				JsonObject schedule = new JsonObject();
				schedule.addProperty("userId", userId);
				schedule.addProperty("eventId", eventId);
				state.insert("schedules", schedule);
				AttendeeEndpoints.join(state, userId, eventId);
			}
			return true;
		});
		server.on("removeFromSchedule", request -> {
			int userId = request.requireUser();
			int eventId = request.intParam("eventId");
			return state.removeWhere("schedules", row -> row.get("userId").getAsInt() == userId && row.get("eventId").getAsInt() == eventId) > 0;
		});
		server.on("getBanners", request -> state.where("banners", "eventId", request.intParam("eventId")));
		server.on("bannerAction", request -> {
			JsonObject banner = state.byId("banners", request.intParam("bannerId"));
			String action = request.param("action");
			if (banner == null || !("view".equals(action) || "click".equals(action) || "follow".equals(action)))
				throw new ApiException(ApiException.BAD_PARAMETER, "bad banner or action");
			String counter = action + "s";
			banner.addProperty(counter, (banner.has(counter) ? banner.get(counter).getAsInt() : 0) + 1);
			return null;
		});
		server.on("getPhotos", request -> {
			JsonArray photos = new JsonArray();
			for (JsonObject row : state.where("photos", "eventId", request.intParam("eventId"))) photos.add(photo(state, row, request.userId()));
			return photos;
		});
		server.on("addPhoto", request -> {
			int userId = request.requireUser();
			Request.Part image = request.part("image");
			if (image == null || image.bytes.length == 0) throw new ApiException(ApiException.BAD_PARAMETER, "bad parameter image");
			JsonObject row = new JsonObject();
			row.addProperty("eventId", request.intParam("eventId"));
			row.addProperty("userId", userId);
			row.addProperty("photoUrl", state.storeFile(image.bytes, "jpg"));
			row.addProperty("date", now());
			return photo(state, state.insert("photos", row), userId);
		});
		server.on("removePhoto", request -> {
			int userId = request.requireUser();
			JsonObject photo = photo(state, request);
			if (photo.get("userId").getAsInt() != userId) throw new ApiException(ApiException.BAD_PARAMETER, "not your photo");
			state.table("photos").remove(photo);
			state.removeWhere("photoLikes", row -> row.get("photoId").getAsInt() == photo.get("id").getAsInt());
			return null;
		});
		server.on("likePhoto", request -> {
			int userId = request.requireUser();
			JsonObject photo = photo(state, request);
			int photoId = photo.get("id").getAsInt();
			state.removeWhere("photoLikes", row -> row.get("photoId").getAsInt() == photoId && row.get("userId").getAsInt() == userId);
			if (request.intParam("like") == 1) {
				JsonObject like = new JsonObject();
				like.addProperty("photoId", photoId);
				like.addProperty("userId", userId);
				state.insert("photoLikes", like);
			}
			return photo(state, photo, userId);
		});
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static JsonObject event(State state, Request request) throws ApiException {
		JsonObject event = state.byId("events", request.intParam("eventId"));
		if (event == null) throw new ApiException(ApiException.NOT_FOUND, "no such event");
		return event;
	}

	static boolean joined(State state, Integer userId, int eventId) {
		return userId != null && !state.where("schedules", row -> row.get("userId").getAsInt() == userId && row.get("eventId").getAsInt() == eventId).isEmpty();
	}

	/** The event as the user sees it: myEvents set, the promo code left out. */
	static JsonObject event(State state, JsonObject row, Integer userId) {
		JsonObject event = row.deepCopy();
		event.remove("promoCode");
		JsonObject options = event.getAsJsonObject("eventOptions");
		if (options != null) options.addProperty("myEvents", joined(state, userId, row.get("id").getAsInt()) ? 1 : 0);
		return event;
	}

	private static JsonObject photo(State state, Request request) throws ApiException {
		JsonObject photo = state.byId("photos", request.intParam("photoId"));
		if (photo == null) throw new ApiException(ApiException.NOT_FOUND, "no such photo");
		return photo;
	}

	private static JsonObject photo(State state, JsonObject row, Integer userId) {
		JsonObject photo = row.deepCopy();
		int photoId = row.get("id").getAsInt();
		photo.addProperty("likes", state.where("photoLikes", "photoId", photoId).size());
		photo.addProperty("ratingYour", userId == null ? 0 : state.where("photoLikes",
				like -> like.get("photoId").getAsInt() == photoId && like.get("userId").getAsInt() == userId).size());
		return photo;
	}
}
