// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

import com.google.gson.JsonObject;

/**
 * SupportApi. Table "supportRequests": {id, name, email, text, appVersion, eventId, userId (when signed in),
 * image (the stored path of an uploaded part "image")}.
 */
public class SupportEndpoints {
	public static void register(EventsServer server) {
		State state = server.state();
		server.on("addSupportRequest", request -> {
			String text = request.param("text");
			if (text == null || text.trim().isEmpty()) throw new ApiException(ApiException.BAD_PARAMETER, "bad parameter text");
			JsonObject row = new JsonObject();
			row.addProperty("name", request.param("name"));
			row.addProperty("email", request.param("email"));
			row.addProperty("text", text);
			row.addProperty("appVersion", request.param("appVersion"));
			row.addProperty("eventId", request.param("eventId") == null ? 0 : request.intParam("eventId"));
			row.addProperty("userId", request.userId());
			Request.Part image = request.part("image");
			if (image != null) {
				String name = image.filename == null ? "" : image.filename;
				row.addProperty("image", state.storeFile(image.bytes, name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "jpg"));
			}
			state.insert("supportRequests", row);
			return null;
		});
	}
}
