// Stand-in for the patient portal's REST backend, which cannot be had: a small working replacement on
// this machine, written from the app's own request and response classes (their Gson names are the wire
// format). JDK HTTP server and Gson; state in memory, seeded from seed.json.
package portal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class PortalServer {
	public static final int PORT = 8937;

	/** One endpoint: answers the request body for the account the bearer token belongs to (null for client tokens). */
	public interface Api {
		JsonObject call(JsonObject body, JsonObject account) throws Exception;
	}

	/** A plain GET resource, such as a confirmation link or an image, given its path and any query; null answers 404. */
	public interface Page {
		byte[] get(String path) throws Exception;
	}

	private static PortalServer instance;
	public final JsonObject data;
	public final Map<String, Api> routes = new HashMap<String, Api>();
	final Map<String, Page> pages = new HashMap<String, Page>();
	public final Map<String, JsonObject> tokens = new HashMap<String, JsonObject>();
	private int nextId = 9000;

	public static synchronized PortalServer start() {
		if (instance == null) {
			try {
				instance = new PortalServer();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return instance;
	}

	private PortalServer() throws Exception {
		InputStream in = PortalServer.class.getResourceAsStream("/seed.json");
		data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		CoreApi.register(this);
		RegistrationApi.register(this);
		AppointmentsApi.register(this);
		MessagesApi.register(this);
		MedicationsApi.register(this);
		InsuranceSettingsApi.register(this);
		HttpServer http = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
		http.createContext("/", this::handle);
		// One thread: requests are answered in the order they arrive, as the app sends them.
		http.setExecutor(Executors.newSingleThreadExecutor(r -> {
			Thread t = new Thread(r, "portal-server");
			t.setDaemon(true);
			return t;
		}));
		http.start();
		System.out.println("portal stand-in listening on http://localhost:" + PORT + "/api/");
	}

	public void route(String name, Api api) {
		routes.put(name, api);
	}

	public void page(String prefix, Page page) {
		pages.put(prefix, page);
	}

	private void handle(HttpExchange ex) {
		String path = ex.getRequestURI().getPath();
		for (Map.Entry<String, Page> p : pages.entrySet()) {
			if (path.startsWith(p.getKey())) {
				String query = ex.getRequestURI().getQuery();
				servePage(ex, p.getValue(), query == null ? path : path + "?" + query);
				return;
			}
		}
		JsonObject out;
		int status = 200;
		try {
			String text = read(ex.getRequestBody(), "GET".equals(ex.getRequestMethod()));
			JsonObject body = text.trim().startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
			synchronized (this) {
				if (path.equalsIgnoreCase("/api/server/token")) {
					out = token(body, null);
				} else if (path.equalsIgnoreCase("/api/Server/Authenticate")) {
					JsonObject account = findAccount(str(body, "Username"));
					if (account == null || !str(account, "Password").equals(str(body, "Password"))) {
						out = new JsonObject();
						out.addProperty("error", "invalid_grant");
						out.addProperty("error_description", "The user name or password is incorrect.");
						status = 400;
					} else {
						out = token(body, account);
					}
				} else {
					Api api = path.startsWith("/api/") ? routes.get(path.substring(5)) : null;
					String auth = ex.getRequestHeaders().getFirst("Authorization");
					String bearer = auth == null ? "" : auth.substring(auth.indexOf(' ') + 1);
					if (api == null) {
						out = fail("No HTTP resource was found that matches the request URI " + path);
						status = 404;
					} else if (!tokens.containsKey(bearer)) {
						out = new JsonObject();
						out.addProperty("error", "invalid_token");
						status = 401;
					} else {
						JsonObject session = tokens.get(bearer);
						JsonObject account = session.has("AccountId") ? findAccountById(str(session, "AccountId")) : null;
						out = api.call(body, account);
						if (!out.has("Success")) {
							out.addProperty("Success", true);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			out = fail("The server could not handle the request: " + e);
			status = 500;
		}
		try {
			byte[] bytes = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			ex.sendResponseHeaders(status, bytes.length);
			ex.getResponseBody().write(bytes);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ex.close();
		}
	}

	private void servePage(HttpExchange ex, Page page, String path) {
		try {
			byte[] bytes;
			synchronized (this) {
				bytes = page.get(path);
			}
			if (bytes == null) {
				ex.sendResponseHeaders(404, -1);
			} else {
				ex.sendResponseHeaders(200, bytes.length);
				ex.getResponseBody().write(bytes);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ex.close();
		}
	}

	private JsonObject token(JsonObject body, JsonObject account) {
		String value = UUID.randomUUID().toString().replace("-", "");
		JsonObject session = new JsonObject();
		session.addProperty("scope", str(body, "scope"));
		if (account != null) {
			session.addProperty("AccountId", str(account, "AccountId"));
		}
		tokens.put(value, session);
		JsonObject out = new JsonObject();
		out.addProperty("access_token", value);
		out.addProperty("token_type", "bearer");
		// Each token stays valid in the map until the process ends; under OAuth 2.0, expires_in
		// gives the token's lifetime in seconds, but nothing here checks that 3600 seconds have
		// passed.
		out.addProperty("expires_in", 3600);
		return out;
	}

	private static String read(InputStream in, boolean get) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		// The app posts with HttpClient's StringEntity, whose default charset is ISO-8859-1.
		return new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
	}

	// ---- helpers for the endpoint classes ----

	public synchronized String newId() {
		return String.valueOf(nextId++);
	}

	public JsonArray list(String name) {
		if (!data.has(name)) {
			data.add(name, new JsonArray());
		}
		return data.getAsJsonArray(name);
	}

	public JsonObject find(String listName, String key, String value) {
		for (JsonElement e : list(listName)) {
			if (value != null && value.equalsIgnoreCase(str(e.getAsJsonObject(), key))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Every item of a list whose key has the value, in list order. */
	public List<JsonObject> all(String listName, String key, String value) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : list(listName)) {
			if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
				out.add(e.getAsJsonObject());
			}
		}
		return out;
	}

	/** Great-circle distance (haversine) from a point to an object with Latitude and Longitude, on a sphere of this radius. */
	public static double distance(JsonObject o, double lat, double lng, double radius) {
		double dLat = Math.toRadians(o.get("Latitude").getAsDouble() - lat);
		double dLng = Math.toRadians(o.get("Longitude").getAsDouble() - lng);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(o.get("Latitude").getAsDouble())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * radius * Math.asin(Math.sqrt(h));
	}

	public JsonObject findAccount(String email) {
		return find("accounts", "Email", email);
	}

	public JsonObject findAccountById(String accountId) {
		return find("accounts", "AccountId", accountId);
	}

	public JsonObject findPerson(String personId) {
		return find("accounts", "PersonId", personId);
	}

	public static String str(JsonObject o, String key) {
		return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
	}

	/** The EncryptedValue of an id object such as {"PersonId":{"EncryptedValue":"301"}}. */
	public static String ev(JsonObject o, String key) {
		return o != null && o.has(key) && o.get(key).isJsonObject() ? str(o.getAsJsonObject(key), "EncryptedValue") : null;
	}

	public static JsonObject id(String value) {
		JsonObject o = new JsonObject();
		o.addProperty("EncryptedValue", value);
		return o;
	}

	public static JsonObject ok() {
		JsonObject o = new JsonObject();
		o.addProperty("Success", true);
		return o;
	}

	public static JsonObject fail(String message) {
		JsonObject o = new JsonObject();
		o.addProperty("Success", false);
		o.addProperty("ErrorMessage", message);
		return o;
	}
}
