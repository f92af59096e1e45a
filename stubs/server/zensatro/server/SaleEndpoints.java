// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * SaleApi. Table "salesInfo": {eventId, header, desc}; table "sales": {id, eventId, name, productDesc, desc, color,
 * logo}; table "salesSent": {id, userId, saleId}. Sending needs a phone in the user's profile, else error 13001.
 */
public class SaleEndpoints {
	public static final int PROFILE_INCOMPLETE = 13001;

	public static void register(EventsServer server) {
		State state = server.state();
		server.on("getSales", request -> {
			int eventId = request.intParam("eventId");
			Integer userId = request.userId();
			JsonObject response = new JsonObject();
			for (JsonObject row : state.where("salesInfo", "eventId", eventId)) {
				response.add("header", row.get("header"));
				response.add("desc", row.get("desc"));
			}
			JsonArray sales = new JsonArray();
			for (JsonObject row : state.where("sales", "eventId", eventId)) {
				JsonObject sale = row.deepCopy();
				sale.remove("eventId");
				int saleId = row.get("id").getAsInt();
				sale.addProperty("isSend", userId != null && !state.where("salesSent",
						s -> s.get("userId").getAsInt() == userId && s.get("saleId").getAsInt() == saleId).isEmpty());
				sales.add(sale);
			}
			response.add("actions", sales);
			return response;
		});
		server.on("sendSales", request -> {
			int userId = request.requireUser();
			JsonObject user = state.byId("users", userId);
			if (user == null || !user.has("phone") || user.get("phone").getAsString().trim().isEmpty())
				throw new ApiException(PROFILE_INCOMPLETE, "Add your phone number to the profile, so the partners can reach you");
			String ids = request.param("ids");
			if (ids == null || ids.trim().isEmpty()) throw new ApiException(ApiException.BAD_PARAMETER, "bad parameter ids");
			for (String id : ids.split(",")) {
				int saleId = Integer.parseInt(id.trim());
				if (state.byId("sales", saleId) == null) throw new ApiException(ApiException.NOT_FOUND, "no such sale " + saleId);
				if (state.where("salesSent", s -> s.get("userId").getAsInt() == userId && s.get("saleId").getAsInt() == saleId).isEmpty()) {
					JsonObject sent = new JsonObject();
					sent.addProperty("userId", userId);
					sent.addProperty("saleId", saleId);
					state.insert("salesSent", sent);
				}
			}
			return null;
		});
	}
}
