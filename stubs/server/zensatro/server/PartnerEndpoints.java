// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

/**
 * PartnerApi and MapApi. "partners" {id, eventId, name, logo, description, site, groupId, isGroup}, in the order the
 * list shows them (each group before its partners); "maps" {id, eventId, image, records [{id, partnerId, name,
 * standNumber, x, y, width, height}]}.
 */
public class PartnerEndpoints {
	public static void register(EventsServer server) {
		State state = server.state();
		server.on("getPartners", request -> state.where("partners", "eventId", request.intParam("eventId")));
		server.on("getMaps", request -> state.where("maps", "eventId", request.intParam("eventId")));
	}
}
