// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

/** One API method: its result becomes the envelope's "data"; an ApiException becomes its "error". */
public interface Endpoint {
	Object handle(Request request) throws ApiException;
}
