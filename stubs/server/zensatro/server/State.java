// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The server's data in memory: named tables of JSON rows, as in the data file ("events", "users", "attendees"...).
 * Accounts are the rows of "users" (id, email, password, name...); sessions are the rows of "sessions"
 * (sessionId, userId), so a data file may start with one signed in. Uploaded files are kept here too.
 */
public class State {
	private JsonObject data;
	private final Map<String, byte[]> files = new HashMap<>();

	State(JsonObject data) {
		reset(data);
	}

	synchronized void reset(JsonObject data) {
		this.data = data.deepCopy();
		files.clear();
	}

	/** The table's live rows; an absent table is created empty. */
	public synchronized JsonArray table(String name) {
		if (!data.has(name)) data.add(name, new JsonArray());
		return data.getAsJsonArray(name);
	}

	public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement row : table(table)) {
			if (test.test(row.getAsJsonObject())) rows.add(row.getAsJsonObject());
		}
		return rows;
	}

	/** Rows whose field equals the value, compared as JSON (so 5 matches 5 and "5" matches "5"). */
	public synchronized List<JsonObject> where(String table, String field, Object value) {
		JsonPrimitive wanted = value instanceof Number ? new JsonPrimitive((Number) value)
				: value instanceof Boolean ? new JsonPrimitive((Boolean) value) : new JsonPrimitive(String.valueOf(value));
		return where(table, row -> row.get(field) instanceof JsonPrimitive && row.get(field).equals(wanted));
	}

	public synchronized JsonObject byId(String table, int id) {
		List<JsonObject> rows = where(table, "id", id);
		return rows.isEmpty() ? null : rows.get(0);
	}

	public synchronized int nextId(String table) {
		int max = 0;
		for (JsonElement row : table(table)) {
			JsonElement id = row.getAsJsonObject().get("id");
			if (id != null && id.isJsonPrimitive()) max = Math.max(max, id.getAsInt());
		}
		return max + 1;
	}

	/** Adds the row, giving it the next id when it has none; returns it. */
	public synchronized JsonObject insert(String table, JsonObject row) {
		if (!row.has("id")) row.addProperty("id", nextId(table));
		table(table).add(row);
		return row;
	}

	public synchronized int removeWhere(String table, Predicate<JsonObject> test) {
		List<JsonObject> rows = where(table, test);
		for (JsonObject row : rows) table(table).remove(row);
		return rows.size();
	}

	public synchronized String newSession(int userId) {
		JsonObject session = new JsonObject();
		session.addProperty("sessionId", UUID.randomUUID().toString());
		session.addProperty("userId", userId);
		insert("sessions", session);
		return session.get("sessionId").getAsString();
	}

	public synchronized Integer userForSession(String sessionId) {
		List<JsonObject> rows = where("sessions", "sessionId", sessionId);
		return rows.isEmpty() ? null : rows.get(0).get("userId").getAsInt();
	}

	public synchronized void dropSession(String sessionId) {
		removeWhere("sessions", row -> row.get("sessionId").getAsString().equals(sessionId));
	}

	/** Keeps the bytes and returns their path on the server, "files/<name>", which the app joins to its host. */
	public synchronized String storeFile(byte[] bytes, String ext) {
		String name = "upload" + (files.size() + 1) + "." + ext;
		files.put(name, bytes);
		return "files/" + name;
	}

	synchronized byte[] file(String name) {
		return files.get(name);
	}
}
