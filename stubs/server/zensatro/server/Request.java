// Replacement of the app's events server, written for this project's runs and tests.
package zensatro.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One call: the API method, its query parameters (the app sends all of them there) and any multipart parts. */
public class Request {
	/** One part of a multipart/form-data body. */
	public static class Part {
		public final String name;
		public final String filename;
		public final byte[] bytes;

		Part(String name, String filename, byte[] bytes) {
			this.name = name;
			this.filename = filename;
			this.bytes = bytes;
		}
	}

	public final String method;
	public final Map<String, String> params = new HashMap<>();
	public final Map<String, Part> parts = new HashMap<>();
	public final State state;

	Request(String method, String rawQuery, String contentType, byte[] body, State state) throws UnsupportedEncodingException {
		this.method = method;
		this.state = state;
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (pair.isEmpty()) continue;
				params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
		if (contentType != null && contentType.startsWith("multipart/") && boundary.find()) {
			parseParts(body, ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1));
		}
	}

	/** Splits the body at each "--boundary"; a part is its headers, a blank line, then its bytes up to CRLF. */
	private void parseParts(byte[] body, byte[] delimiter) {
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int headersStart = start + delimiter.length + 2;
			int next = indexOf(body, delimiter, headersStart);
			if (next < 0) break;
			String text = new String(body, headersStart, next - headersStart, StandardCharsets.ISO_8859_1);
			int blank = text.indexOf("\r\n\r\n");
			if (blank >= 0) {
				String headers = text.substring(0, blank);
				Matcher name = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(headers);
				Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
				byte[] bytes = new byte[Math.max(0, next - 2 - (headersStart + blank + 4))];
				System.arraycopy(body, headersStart + blank + 4, bytes, 0, bytes.length);
				if (name.find()) {
					String filename = file.find() ? new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
					parts.put(name.group(1), new Part(name.group(1), filename, bytes));
				}
			}
			start = next;
		}
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) continue outer;
			}
			return i;
		}
		return -1;
	}

	public String param(String name) {
		return params.get(name);
	}

	/** A missing or non-numeric parameter answers error 1000. */
	public int intParam(String name) throws ApiException {
		try {
			return Integer.parseInt(params.get(name).trim());
		} catch (RuntimeException e) {
			throw new ApiException(ApiException.BAD_PARAMETER, "bad parameter " + name);
		}
	}

	public Part part(String name) {
		return parts.get(name);
	}

	/** The user of the "sessionId" parameter, or null when none is sent or it is unknown. */
	public Integer userId() {
		String session = params.get("sessionId");
		return session == null ? null : state.userForSession(session);
	}

	public int requireUser() throws ApiException {
		Integer userId = userId();
		if (userId == null) throw new ApiException(ApiException.NOT_SIGNED_IN, "not signed in");
		return userId;
	}
}
