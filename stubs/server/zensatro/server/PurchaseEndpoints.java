// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** PurchaseApi. Table "purchases": the prizes of an event's quest, {id, eventId, name, desc, image, points}. */
public class PurchaseEndpoints {
	public static void register(EventsServer server) {
		State state = server.state();
		server.on("getPurchases", request -> {
			JsonArray purchases = new JsonArray();
			for (JsonObject row : state.where("purchases", "eventId", request.intParam("eventId"))) {
				JsonObject purchase = row.deepCopy();
				purchase.remove("eventId");
				purchases.add(purchase);
			}
			JsonObject response = new JsonObject();
			response.add("purchases", purchases);
			return response;
		});
	}
}
