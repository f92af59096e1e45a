// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** ReferenceApi. Table "references": {id, eventId, name, records: [{name, addr, phone, description, picture}]}. */
public class ReferenceEndpoints {
	public static void register(EventsServer server) {
		State state = server.state();
		server.on("getReferences", request -> {
			List<JsonObject> references = new ArrayList<>();
			for (JsonObject row : state.where("references", "eventId", request.intParam("eventId"))) {
				JsonObject reference = row.deepCopy();
				reference.remove("eventId");
				references.add(reference);
			}
			return references;
		});
	}
}
