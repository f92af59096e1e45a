// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

/** An error the server answers in the envelope's "error": {"code", "description"}. */
public class ApiException extends Exception {
	public static final int BAD_PARAMETER = 1000;
	/** The app keeps 1000 and 2003 silent where no user may be signed in (MyFcmListenerService). */
	public static final int NOT_SIGNED_IN = 2003;
	public static final int NOT_FOUND = 404;

	public final int code;

	public ApiException(int code, String description) {
		super(description);
		this.code = code;
	}
}
