// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.UUID;

/**
 * UserApi. Accounts are the "users" rows (email, password, name, avatarUrl, socials [{network, url}] and the
 * values of the profile fields by fieldName). The session part: "userPromos" {userId, eventId, code}: a personal promo code signs its user in to the event
 * (and joins it); "pushTokens" {userId, token, platform}; keepOnline marks the user's attendee row of the event
 * online at that time (isOnline, onlineAt).
 */
public class UserEndpoints {
	static final int WRONG_PASSWORD = 2001;
	static final int EMAIL_TAKEN = 2002;

	public static void register(EventsServer server) {
		State state = server.state();
		server.on("auth", request -> {
			JsonObject user = account(state, request.param("email"));
			if (user == null || !hasPassword(user) || !user.get("password").getAsString().equals(request.param("password")))
				throw new ApiException(WRONG_PASSWORD, "wrong e-mail or password");
			return signedIn(state, user.get("id").getAsInt());
		});
		server.on("register", request -> {
			String email = String.valueOf(request.param("email")).trim();
			String name = request.param("name");
			if (!email.contains("@") || name == null || name.trim().isEmpty()) throw new ApiException(ApiException.BAD_PARAMETER, "bad parameter email or name");
			if (account(state, email) != null) throw new ApiException(EMAIL_TAKEN, "this e-mail is already registered");
			JsonObject user = new JsonObject();
			user.addProperty("email", email);
			user.addProperty("password", checkedPassword(request.param("password")));
			user.addProperty("name", name.trim());
			user.addProperty("avatarUrl", "");
			return signedIn(state, state.insert("users", user).get("id").getAsInt());
		});
		server.on("resetPassword", request -> {
			JsonObject user = account(state, request.param("email"));
			if (user == null) throw new ApiException(ApiException.NOT_FOUND, "no account with this e-mail");
			String password = UUID.randomUUID().toString().substring(0, 8);
			user.addProperty("password", password);
			JsonObject mail = new JsonObject();
			mail.addProperty("email", user.get("email").getAsString());
			mail.addProperty("text", "New password: " + password);
			state.insert("mails", mail);
			return null;
		});
		server.on("getProfile", request -> profile(state, request.requireUser()));
		server.on("saveProfile", request -> {
			int userId = request.requireUser();
			JsonObject user = state.byId("users", userId);
			for (JsonElement field : state.table("profileFields")) {
				String name = field.getAsJsonObject().get("fieldName").getAsString();
				if (request.params.containsKey(name)) user.addProperty(name, request.param(name));
			}
			return profile(state, userId);
		});
		server.on("uploadAvatar", request -> {
			int userId = request.requireUser();
			Request.Part image = request.part("image");
			if (image == null || image.bytes.length == 0) throw new ApiException(ApiException.BAD_PARAMETER, "bad parameter image");
			state.byId("users", userId).addProperty("avatarUrl", state.storeFile(image.bytes, "jpg"));
			return profile(state, userId);
		});
		server.on("changePassword", request -> {
			int userId = request.requireUser();
			JsonObject user = state.byId("users", userId);
			if (hasPassword(user) && !user.get("password").getAsString().equals(request.param("oldPassword")))
				throw new ApiException(WRONG_PASSWORD, "wrong password");
			user.addProperty("password", checkedPassword(request.param("newPassword")));
			return profile(state, userId);
		});
		server.on("addSocialNetwork", request -> {
			int userId = request.requireUser();
			String network = request.param("network");
			String url = request.param("url");
			if (network == null || url == null || !url.startsWith("http")) throw new ApiException(ApiException.BAD_PARAMETER, "bad parameter url");
			JsonObject user = state.byId("users", userId);
			JsonArray socials = new JsonArray();
			if (user.has("socials")) {
				for (JsonElement link : user.getAsJsonArray("socials")) {
					if (!network.equals(link.getAsJsonObject().get("network").getAsString())) socials.add(link);
				}
			}
			JsonObject link = new JsonObject();
			link.addProperty("network", network);
			link.addProperty("url", url);
			socials.add(link);
			user.add("socials", socials);
			return profile(state, userId);
		});
		server.on("logout", request -> {
			if (request.param("sessionId") != null) state.dropSession(request.param("sessionId"));
			return null;
		});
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

	/** The answer of a sign-in: {user (its profile), session {sessionId, userId}} for a new session. */
	static JsonObject signedIn(State state, int userId) {
		JsonObject session = new JsonObject();
		session.addProperty("sessionId", state.newSession(userId));
		session.addProperty("userId", userId);
		JsonObject response = new JsonObject();
		response.add("user", profile(state, userId));
		response.add("session", session);
		return response;
	}

	/** The account of the e-mail (compared without case), or null. */
	static JsonObject account(State state, String email) {
		List<JsonObject> users = state.where("users", row -> row.get("email").getAsString().equalsIgnoreCase(String.valueOf(email).trim()));
		return users.isEmpty() ? null : users.get(0);
	}

	static boolean hasPassword(JsonObject user) {
		return user.has("password") && !user.get("password").getAsString().isEmpty();
	}

	private static String checkedPassword(String password) throws ApiException {
		if (password == null || password.length() < 4 || password.contains(" ")) throw new ApiException(ApiException.BAD_PARAMETER, "bad parameter password");
		return password;
	}

	/**
	 * The user's profile: the account row with "hasPassword" and "fields", the table "profileFields"
	 * ({id, fieldName, name, fieldType, maxlen}) each with its "value" from the row's property of that fieldName.
	 */
	static JsonObject profile(State state, int userId) {
		JsonObject user = state.byId("users", userId).deepCopy();
		user.addProperty("hasPassword", hasPassword(user));
		JsonArray fields = new JsonArray();
		for (JsonElement definition : state.table("profileFields")) {
			JsonObject field = definition.getAsJsonObject().deepCopy();
			JsonElement value = user.get(field.get("fieldName").getAsString());
			field.add("value", value == null || value.isJsonNull() ? null : new JsonPrimitive(value.getAsString()));
			fields.add(field);
		}
		user.add("fields", fields);
		return user;
	}
}
