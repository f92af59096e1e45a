// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Serves the app's API at /api2/<method> from in-memory state: every answer is HTTP 200 with the envelope
 * {"data": ..., "error": null} or {"data": null, "error": {"code", "description"}}. Stored files are at /files/<name>.
 */
public class EventsServer {
	private static final Gson GSON = new GsonBuilder().serializeNulls().create();

	private final State state;
	private final Map<String, Endpoint> endpoints = new HashMap<>();
	private File dataDir;
	private HttpServer http;

	public EventsServer(JsonObject data) {
		state = new State(data);
		// one line per area of the app
		EntertainmentEndpoints.register(this);
		SupportEndpoints.register(this);
		ChatEndpoints.register(this);
		ConsultationEndpoints.register(this);
		InterviewEndpoints.register(this);
		PurchaseEndpoints.register(this);
		QuestEndpoints.register(this);
		ReferenceEndpoints.register(this);
		SaleEndpoints.register(this);
		TeamEndpoints.register(this);
		VendorEndpoints.register(this);
		EventEndpoints.register(this);
		UserEndpoints.register(this);
		SpeechEndpoints.register(this);
		AttendeeEndpoints.register(this);
		AdvertEndpoints.register(this);
		PartnerEndpoints.register(this);
	}

	public static EventsServer fromJson(String json) {
		return new EventsServer(GSON.fromJson(json, JsonObject.class));
	}

	/** Sample images may ship beside the data file, in files/, served as /files/<name>. */
	public static EventsServer fromFile(String path) throws IOException {
		File file = new File(path).getAbsoluteFile();
		EventsServer server = fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		server.dataDir = new File(file.getParentFile(), "files");
		return server;
	}

	public static void main(String[] args) throws IOException {
		EventsServer server = fromFile(args[0]).start(args.length > 1 ? Integer.parseInt(args[1]) : 8080);
		System.out.println("Events server at http://127.0.0.1:" + server.port() + "/");
	}

	public void on(String method, Endpoint endpoint) {
		endpoints.put(method, endpoint);
	}

	public State state() {
		return state;
	}

	/** Replaces all state (tables, sessions, uploads) with the given data. */
	public void reset(JsonObject data) {
		state.reset(data);
	}

	/** Port 0 takes a free port. */
	public EventsServer start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/api2/", this::api);
		http.createContext("/files/", this::file);
		http.setExecutor(Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "events-server");
			thread.setDaemon(true);
			return thread;
		}));
		http.start();
		return this;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private void api(HttpExchange exchange) throws IOException {
		JsonObject envelope = new JsonObject();
		try {
			String method = exchange.getRequestURI().getPath().substring("/api2/".length());
			Request request = new Request(method, exchange.getRequestURI().getRawQuery(),
					exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()), state);
			Endpoint endpoint = endpoints.get(method);
			if (endpoint == null) throw new ApiException(ApiException.NOT_FOUND, "unknown method " + method);
			synchronized (state) {
				envelope.add("data", withoutPasswords(GSON.toJsonTree(endpoint.handle(request))));
			}
			envelope.add("error", null);
		} catch (ApiException e) {
			envelope.add("data", null);
			envelope.add("error", error(e.code, e.getMessage()));
		} catch (RuntimeException e) {
			e.printStackTrace();
			envelope.add("data", null);
			envelope.add("error", error(500, String.valueOf(e)));
		}
		send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
	}

	private static JsonObject error(int code, String description) {
		JsonObject error = new JsonObject();
		error.addProperty("code", code);
		error.addProperty("description", description);
		return error;
	}

	/** The tree is a copy of the state's rows, so no account's password leaves the server. */
	private static JsonElement withoutPasswords(JsonElement element) {
		if (element.isJsonObject()) {
			element.getAsJsonObject().remove("password");
			for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) withoutPasswords(entry.getValue());
		} else if (element.isJsonArray()) {
			for (JsonElement item : element.getAsJsonArray()) withoutPasswords(item);
		}
		return element;
	}

	private void file(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/files/".length());
		byte[] bytes = state.file(name);
		File sample = dataDir == null || name.contains("/") || name.contains("..") ? null : new File(dataDir, name);
		if (bytes == null && sample != null && sample.isFile()) bytes = Files.readAllBytes(sample.toPath());
		String type = URLConnection.guessContentTypeFromName(name);
		if (bytes == null) send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		else send(exchange, 200, type == null ? "application/octet-stream" : type, bytes);
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
		return out.toByteArray();
	}
}
