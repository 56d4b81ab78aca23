/*
 * Stand-in for the shop's web service (http://shop.example, the host that
 * BaseService.RESTFUL_SERVICE_HOST_WWW names), which is not reachable here. It serves
 * the paths that the app's services call, over its own state and the data file
 * shopservice/data.json (banners, point products, coupons, keywords, app version and a
 * demo member). Fields come form-encoded in the query or the body; replies are JSON in
 * UTF-8, {"Code":0,"Discription":"","Result":...}, or a non-zero Code and a Discription
 * for a refusal. An unknown path answers 404.
 */
package shopservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves the shop paths over an HttpServer. All member state lives in the maps below, keyed by
 * UserID, and lasts only as long as the service object.
 */
public class ShopWebService {

	/** The paths that name a member by the field userid. */
	private static final List<String> MEMBER_PATHS = Arrays.asList("/Tsignin/UserIfSignIn",
			"/Tsignin/UserSignIn", "/Tuser/GetMyInfo", "/Tuser/GetPointsByUserid",
			"/Tuser/GetMerByUserid", "/Tuser/GetCouponByUserid", "/Tuser/PointExChange");

	private final HttpServer server;
	private final JsonObject data;
	/**
	 * Kept in insertion order, so idOf finds the first profile whose UserCode matches.
	 */
	private final Map<Integer, JsonObject> users = new LinkedHashMap<>();	// profiles by UserID
	private final Map<Integer, String> passwords = new HashMap<>();
	private final Map<Integer, Integer> points = new HashMap<>();
	/**
	 * A member with no entry has never signed in, and the equals test in member then reads false.
	 */
	private final Map<Integer, LocalDate> signDays = new HashMap<>();	// day of the last sign-in
	private final Map<Integer, JsonArray> codes = new HashMap<>();	// exchange codes bought
	private final Random random = new Random();

	private ShopWebService(HttpServer server, JsonObject data) {
		this.server = server;
		this.data = data;
		for (JsonElement e : data.getAsJsonArray("users")) {
			// The copy lets Password and Points be removed without changing the users array in
			// data, so served profiles never carry those two fields.
			JsonObject user = e.getAsJsonObject().deepCopy();
			add(user, user.remove("Password").getAsString(), user.remove("Points").getAsInt());
		}
	}

	/** Starts the service on 127.0.0.1 at port (0 takes a free one). */
	public static ShopWebService start(int port) throws IOException {
		JsonObject data;
		try (Reader in = new InputStreamReader(
				ShopWebService.class.getResourceAsStream("/shopservice/data.json"), UTF_8)) {
			data = JsonParser.parseReader(in).getAsJsonObject();
		}
		// The backlog argument 0 lets the server pick its default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		ShopWebService service = new ShopWebService(server, data);
		// One context on "/" sends every path through handle, which answers 404 itself for paths
		// it does not know.
		server.createContext("/", service::handle);
		server.start();
		return service;
	}

	public String url() {
		// Reads the bound port, so the address is right even when start was given port 0.
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * Synchronized, so only one request at a time touches the plain HashMaps.
	 */
	private synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> fields = new HashMap<>();
		parse(exchange.getRequestURI().getRawQuery(), fields);
		// Body fields are parsed after query fields, so a name given in both places takes the
		// body's value.
		parse(new String(exchange.getRequestBody().readAllBytes(), UTF_8), fields);
		JsonElement reply = answer(exchange.getRequestURI().getPath(), fields);
		byte[] body = reply == null ? new byte[0] : reply.toString().getBytes(UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		// A length of -1 tells HttpServer to send no body; the 404 case writes an empty array,
		// which sends nothing.
		exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** Adds the form-encoded fields of text to fields, the names in lower case. */
	private static void parse(String text, Map<String, String> fields) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			// Skips pairs with no '=' and pairs with an empty name (eq of 0), and keeps empty
			// values such as "pwd=".
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), UTF_8).toLowerCase(),
						URLDecoder.decode(pair.substring(eq + 1), UTF_8));
			}
		}
	}

	/** The reply to path, or null for an unknown path. */
	private JsonElement answer(String path, Map<String, String> f) {
		switch (path) {
		case "/Tadv/GetAdvByMemo":
			JsonArray banners = new JsonArray();
			for (JsonElement banner : data.getAsJsonArray("banners")) {
				if (banner.getAsJsonObject().get("Memo").getAsString().equals(f.get("memo"))) {
					banners.add(banner);
				}
			}
			return ok(banners);
		case "/Tsys/GetAppVersion":
			// Returned bare, without the Code/Result envelope that every other path gets.
			return data.get("version");
		case "/Tsys/GetTsys":
			return ok(data.get("keywords"));
		case "/Tuser/FindCheckCode/":
			// Zero-padded to six digits, so 42 becomes "000042". The code is not stored, and no
			// path checks it.
			return ok(new JsonPrimitive(String.format("%06d", random.nextInt(1000000))));
		case "/Tuser/Register":
			if (idOf(f.get("usercode")) != null) {
				return fail(1, "该手机号已注册");
			}
			JsonObject user = new JsonObject();
			// The new ID is the member count plus one, so with two seeded members the new one gets
			// 3.
			user.addProperty("UserID", users.size() + 1);
			user.addProperty("UserCode", f.get("usercode"));
			user.addProperty("NickName", f.get("usercode"));
			add(user, f.get("password"), 0);
			return ok(user);
		case "/Tuser/Login":
			Integer id = idOf(f.get("usercode"));
			// Unknown phone and wrong password give the same refusal, code 2.
			if (id == null || !passwords.get(id).equals(f.get("password"))) {
				return fail(2, "手机号或密码错误");
			}
			return ok(users.get(id));
		case "/Tuser/UpdateUser":
			id = idOf(f.get("usercode"));
			if (id == null) {
				return fail(3, "用户不存在");
			}
			if (f.containsKey("password")) {
				passwords.put(id, f.get("password"));
			}
			// Only these three profile fields can change; they are matched by their lower-case
			// field names.
			for (String key : new String[] { "NickName", "Sex", "Email" }) {
				if (f.containsKey(key.toLowerCase())) {
					users.get(id).addProperty(key, f.get(key.toLowerCase()));
				}
			}
			return ok(users.get(id));
		}
		return MEMBER_PATHS.contains(path) ? member(path, f) : null;
	}

	/** The reply to a path about the member f names by userid. */
	private JsonElement member(String path, Map<String, String> f) {
		int id = Integer.parseInt(f.get("userid"));
		if (!users.containsKey(id)) {
			return fail(3, "用户不存在");
		}
		// Compares calendar dates in the JVM's default time zone, so a sign-in becomes possible
		// again after local midnight.
		boolean signed = LocalDate.now().equals(signDays.get(id));
		switch (path) {
		case "/Tsignin/UserIfSignIn":
			return ok(new JsonPrimitive(signed ? "1" : "0"));
		case "/Tsignin/UserSignIn":
			if (signed) {
				return fail(4, "今天已签到");
			}
			signDays.put(id, LocalDate.now());
			// Adds the data file's signPoints to the balance. add gives every member an entry, so
			// the unboxing here cannot meet null.
			points.put(id, points.get(id) + data.get("signPoints").getAsInt());
			return ok(new JsonPrimitive("1"));
		case "/Tuser/GetMyInfo":
			JsonObject reply = ok(users.get(id));
			// Points goes on the envelope beside Code and Result, not inside the profile.
			reply.addProperty("Points", points.get(id));
			return reply;
		case "/Tuser/GetPointsByUserid":
			JsonObject result = new JsonObject();
			result.addProperty("Points", points.get(id));
			result.add("Mers", page(data.getAsJsonArray("products"), f));
			return ok(result);
		case "/Tuser/GetMerByUserid":
			return ok(page(codes.get(id), f));
		case "/Tuser/GetCouponByUserid":
			return ok(page(data.getAsJsonArray("coupons"), f));
		}
		// "/Tuser/PointExChange": the product's own price is charged.
		for (JsonElement e : data.getAsJsonArray("products")) {
			JsonObject product = e.getAsJsonObject();
			// MerID is compared as a string against the merid field.
			if (product.get("MerID").getAsString().equals(f.get("merid"))) {
				int cost = product.get("Points").getAsInt();
				// A balance equal to the cost is enough; for example, 100 points buys a product
				// priced at 100 and leaves 0.
				if (points.get(id) < cost) {
					return fail(6, "积分不足");
				}
				points.put(id, points.get(id) - cost);
				JsonObject code = new JsonObject();
				// Eight zero-padded digits. The same code object is saved in the member's list
				// below and returned as the Result.
				code.addProperty("Code", String.format("%08d", random.nextInt(100000000)));
				JsonObject bought = new JsonObject();
				bought.add("ExchangeCode", code);
				bought.add("MerInfo", product);
				// This list is what GetMerByUserid pages through.
				codes.get(id).add(bought);
				return ok(code.get("Code"));
			}
		}
		return fail(5, "商品不存在");
	}

	/**
	 * Fills all four per-member maps at once, so every known ID has a password, a balance and a
	 * code list.
	 */
	private void add(JsonObject user, String password, int userPoints) {
		int id = user.get("UserID").getAsInt();
		users.put(id, user);
		passwords.put(id, password);
		points.put(id, userPoints);
		codes.put(id, new JsonArray());
	}

	private Integer idOf(String phone) {
		for (JsonObject user : users.values()) {
			if (user.get("UserCode").getAsString().equals(phone)) {
				return user.get("UserID").getAsInt();
			}
		}
		return null;
	}

	/** The page of all that the fields page (from 1) and pagesize pick. */
	private static JsonArray page(JsonArray all, Map<String, String> f) {
		int size = Integer.parseInt(f.get("pagesize"));
		// Pages count from 1. For page 2 and pagesize 10, from is 10 and items 10 to 19 are taken,
		// cut short at the end of the array.
		int from = (Integer.parseInt(f.get("page")) - 1) * size;
		JsonArray page = new JsonArray();
		// Page 0 gives from -10; the lower bound is raised to 0 and the upper bound is 0, so the
		// page is empty. A page past the end is empty as well.
		for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) {
			page.add(all.get(i));
		}
		return page;
	}

	private static JsonObject ok(JsonElement result) {
		// Success reuses fail's envelope with code 0 and an empty Discription, so both replies
		// share one shape.
		JsonObject reply = fail(0, "");
		reply.add("Result", result);
		return reply;
	}

	private static JsonObject fail(int code, String discription) {
		JsonObject reply = new JsonObject();
		reply.addProperty("Code", code);
		reply.addProperty("Discription", discription);
		return reply;
	}
}
