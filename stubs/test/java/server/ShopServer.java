/*
 * A working replacement of the shop's servers, which can't be had: the site server (/yoop/jsonsrv), the micro-shop
 * server (/micromall/jsonsrv), the switcher (/zdb_switcher/*.html), the file server, the update server, the spread
 * page, and a billing stand-in for the pay server (every order stays unpaid unless a test calls markPaid).
 * One process on 127.0.0.1 serves them all (the switcher answers its own base URL for every server). State lives in
 * memory, seeded from one data file: stubs/test/resources/server/shop-seed.json (or -Dshop.seed=FILE).
 */
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Predicate;
import java.util.regex.*;

/**
 * Serves every shop endpoint from one in-memory process on 127.0.0.1. start loads the seed JSON
 * into db, turning "today±N" into real dates and filling each table's defaults, then a raw socket
 * front relays each connection to a JDK HttpServer on a second port. serve pulls the command and
 * JSON parameter from the query or body, and route picks an area by path while holding the
 * server's lock, so commands run one at a time. call answers with the first non-null area result
 * under retCode 0, or turns a No into retCode -1. push records each frame in pushed and passes it
 * to publisher only when one is set, never while the seed is being priced.
 */
public class ShopServer {

	/** Takes the push frames (server.md §1.4) to the STOMP broker once one is joined. */
	public interface Publisher {
		void publish(String destination, String frame);
	}

	/** One group of commands; answers null for a command it does not know. */
	interface Area {
		JsonObject on(String cmd, Req r);
	}

	/** A refusal: answered as retCode -1 with this message. */
	static class No extends RuntimeException {
		No(String message) {
			super(message);
		}
	}

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd"),
			TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	final Map<String, List<JsonObject>> db = new HashMap<>();
	JsonObject conf = new JsonObject();
	final Map<String, byte[]> files = new ConcurrentHashMap<>();
	/** Every push frame made so far, oldest first. */
	public final List<String> pushed = new CopyOnWriteArrayList<>();
	public volatile Publisher publisher;
	String mqHost = "127.0.0.1";
	int mqPort = 61613, msgSeq;
	private boolean loading;

	final Accounts accounts = new Accounts(this);
	final Catalogue catalogue = new Catalogue(this);
	final Orders orders = new Orders(this);
	final MicroShop micro = new MicroShop(this);
	final FileServer fileServer = new FileServer(this);
	private HttpServer http;
	private ServerSocket front;
	private ExecutorService pool;
	private String base;

	public static void main(String[] args) throws Exception {
		ShopServer s = new ShopServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("shop server at " + s.baseUrl());
	}

	/** Loads the seed and serves on 127.0.0.1:port (0 = a free port). */
	public synchronized ShopServer start(int port) throws IOException {
		load();
		InetAddress lo = InetAddress.getByName("127.0.0.1");
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "shop-server");
			t.setDaemon(true);
			return t;
		});
		// The app sends raw JSON in query strings, which the JDK server refuses in a request line: a small front
		// escapes those characters and hands each request on.
		front = new ServerSocket(port, 50, lo);
		http = HttpServer.create(new InetSocketAddress(lo, 0), 50);
		http.createContext("/", this::serve);
		http.setExecutor(pool);
		http.start();
		base = "http://127.0.0.1:" + front.getLocalPort();
		pool.execute(() -> {
			while (!front.isClosed()) {
				try {
					Socket c = front.accept();
					pool.execute(() -> relay(c));
				} catch (IOException e) {
					// closed by stop()
				}
			}
		});
		return this;
	}

	public synchronized void stop() {
		try {
			if (front != null) front.close();
		} catch (IOException ignored) {
		}
		if (http != null) http.stop(0);
		if (pool != null) pool.shutdownNow();
	}

	/** "http://127.0.0.1:PORT", without a trailing slash: the app appends "/yoop/jsonsrv" and the like. */
	public String baseUrl() {
		return base;
	}

	/** Where the broker should deliver a store's messages; msgcentereg gives it as channelId. */
	public static String destination(int eid) {
		return "/queue/zdb.store." + eid;
	}

	/** The broker that msgcentereg names to the app. */
	public void setBroker(String host, int port) {
		mqHost = host;
		mqPort = port;
	}

	/** The pay server's part, for tests only: the order is paid in full. */
	public synchronized void markPaid(long sheetId) {
		orders.paid(sheetId);
	}

	// ---- the front: escapes each request line, forces one request per connection ----

	private void relay(Socket c) {
		try (c; Socket b = new Socket(InetAddress.getByName("127.0.0.1"), http.getAddress().getPort())) {
			InputStream ci = new BufferedInputStream(c.getInputStream());
			String line = readLine(ci);
			int from = line.indexOf(' '), to = line.lastIndexOf(' '); // the target may hold raw spaces
			if (from < 0 || to <= from) return;
			StringBuilder head = new StringBuilder(line.substring(0, from) + " " + escape(line.substring(from + 1, to)) + line.substring(to) + "\r\n");
			for (String h; !(h = readLine(ci)).isEmpty(); )
				if (!h.regionMatches(true, 0, "connection:", 0, 11)) head.append(h).append("\r\n");
			OutputStream bo = b.getOutputStream();
			bo.write(head.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
			bo.flush();
			pool.execute(() -> {
				try {
					ci.transferTo(bo);
				} catch (IOException ignored) {
				}
			});
			InputStream bi = new BufferedInputStream(b.getInputStream());
			OutputStream co = c.getOutputStream();
			co.write((readLine(bi) + "\r\nConnection: close\r\n").getBytes(StandardCharsets.ISO_8859_1));
			bi.transferTo(co);
			co.flush();
		} catch (IOException e) {
			// the client went away
		}
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int ch; (ch = in.read()) != -1 && ch != '\n'; ) if (ch != '\r') out.write(ch);
		return out.toString(StandardCharsets.ISO_8859_1);
	}

	private static String escape(String target) {
		int q = target.indexOf('?'); // the app's base URLs end in '/', so paths come as //yoop/jsonsrv: collapse
		target = (q < 0 ? target : target.substring(0, q)).replaceAll("/{2,}", "/") + (q < 0 ? "" : target.substring(q));
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < target.length(); i++) {
			char ch = target.charAt(i);
			boolean pct = ch == '%' && i + 2 < target.length() && isHex(target.charAt(i + 1)) && isHex(target.charAt(i + 2));
			if (pct || ch < 128 && (Character.isLetterOrDigit(ch) || "-._~:/?&=+$,;@!*'()".indexOf(ch) >= 0)) sb.append(ch);
			else sb.append(String.format("%%%02X", (int) ch & 0xff));
		}
		return sb.toString();
	}

	private static boolean isHex(char ch) {
		return Character.digit(ch, 16) >= 0;
	}

	// ---- HTTP ----

	private void serve(HttpExchange x) {
		try (x) {
			URI uri = x.getRequestURI();
			String path = pct(uri.getRawPath().replaceAll("/{2,}", "/"));
			Map<String, String> q = new HashMap<>();
			if (uri.getRawQuery() != null) for (String kv : uri.getRawQuery().split("&")) {
				int eq = kv.indexOf('=');
				if (eq > 0) q.put(kv.substring(0, eq).toLowerCase(), pct(kv.substring(eq + 1)));
				else if (q.isEmpty() && !kv.isEmpty()) q.put("", pct(kv));
			}
			byte[] bytes = x.getRequestBody().readAllBytes();
			String body = new String(bytes, StandardCharsets.UTF_8).trim();
			String cmd = q.get("cmd"), param = first(q.get("param"), q.get("request"), q.get("requestparam"));
			if (body.startsWith("cmd=")) {
				// Constant.createRequestParam: raw "cmd=..&param=<json>", never form-encoded
				int amp = body.indexOf('&'), at = body.indexOf("&param=");
				cmd = body.substring(4, amp < 0 ? body.length() : amp);
				param = at < 0 ? "" : body.substring(at + 7);
				if (!param.startsWith("{") && !param.startsWith("[")) param = URLDecoder.decode(param, StandardCharsets.UTF_8);
			} else if (body.startsWith("{")) {
				param = body;
			} else if (!body.isEmpty()) {
				for (String kv : body.split("&")) {
					int eq = kv.indexOf('=');
					if (eq < 0) continue;
					String k = URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8).toLowerCase();
					String v = URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
					if (k.equals("cmd") || k.equals("msgid")) cmd = v;
					else if ((k.equals("param") || k.equals("request") || k.equals("requestparam")) && !v.isBlank() && !v.equals("null")) param = v;
				}
			}
			Req r = new Req(Req.parse(param));
			r.cmd = cmd == null ? "" : cmd.trim().toLowerCase();
			Object out;
			synchronized (this) {
				try {
					out = route(path, r, q, bytes);
				} catch (RuntimeException e) {
					e.printStackTrace();
					out = fail("服务器处理失败：" + e);
				}
			}
			if (out == null) {
				reply(x, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
			} else if (out instanceof JsonObject) {
				reply(x, 200, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
			} else if (out instanceof String) {
				reply(x, 200, "text/html;charset=UTF-8", ((String) out).getBytes(StandardCharsets.UTF_8));
			} else {
				reply(x, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png", (byte[]) out);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Object route(String path, Req r, Map<String, String> q, byte[] body) {
		System.out.println("shop-server " + path + (r.cmd.isEmpty() ? "" : " cmd=" + r.cmd) + " " + r.json);
		if (path.startsWith("/yoop/jsonsrv"))
			return path.endsWith(".do") ? micro.legacy(path, r) : call(r, accounts, catalogue, orders);
		if (path.equals("/micromall/jsonsrv")) return call(r, micro);
		if (path.equals("/appupdate/jsonsrv")) return call(r, fileServer);
		if (path.startsWith("/zdb_switcher/")) return accounts.switcher(path.substring(14).replace(".html", ""), r);
		if (path.equals("/hobby_fileserver/upload/uploadFile.html")) return fileServer.upload(r, body);
		if (path.endsWith("/zpay/entry")) return fileServer.zpay(q.getOrDefault("cmd", r.cmd), r);
		if (path.equals("/yoop/paypage")) return orders.payPage(q);
		if (path.endsWith("/html/about/aboutUs.html")) return fileServer.about();
		if (path.endsWith("spreaddata/index.html")) return catalogue.spreadPage();
		return fileServer.browse(path);
	}

	private JsonObject call(Req r, Area... areas) {
		try {
			for (Area a : areas) {
				JsonObject res = a.on(r.cmd, r);
				if (res != null) {
					JsonObject out = o("retCode", 0, "retcode", 0, "message", "success");
					res.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
					return out;
				}
			}
			return fail("unknown command: " + r.cmd);
		} catch (No e) {
			return fail(e.getMessage());
		}
	}

	static JsonObject fail(String message) {
		return o("retCode", -1, "retcode", -1, "message", message);
	}

	private static void reply(HttpExchange x, int code, String type, byte[] data) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.getResponseHeaders().set("Cache-Control", "no-cache");
		x.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		x.getResponseBody().write(data);
	}

	/** Percent-decoding only ('+' stays): raw JSON in a query keeps its plus signs. */
	private static String pct(String s) {
		if (s == null || s.indexOf('%') < 0) return s;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (ch == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
				out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else out.writeBytes(String.valueOf(ch).getBytes(StandardCharsets.UTF_8));
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	private static String first(String... v) {
		for (String s : v) if (s != null) return s;
		return null;
	}

	// ---- state ----

	private void load() throws IOException {
		String text = seedText();
		// "today", "today+3", "today-10 09:30:00": dates relative to the day the server starts
		Matcher m = Pattern.compile("\"today([+-]\\d+)?").matcher(text);
		StringBuilder sb = new StringBuilder();
		while (m.find()) {
			LocalDate d = LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
			m.appendReplacement(sb, "\"" + d.format(DAY));
		}
		JsonObject seed = JsonParser.parseString(m.appendTail(sb).toString()).getAsJsonObject();
		JsonObject defaults = seed.has("defaults") ? seed.getAsJsonObject("defaults") : new JsonObject();
		conf = seed.has("conf") ? seed.getAsJsonObject("conf") : new JsonObject();
		for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
			if (!e.getValue().isJsonArray()) continue;
			List<JsonObject> rows = t(e.getKey());
			for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
		}
		defaults.entrySet().forEach(e -> t(e.getKey()).forEach(row -> fill(row, e.getValue().getAsJsonObject())));
		db.put("defaults", new ArrayList<>(List.of(defaults)));
		loading = true;
		orders.priceSeed();
		loading = false;
	}

	private String seedText() throws IOException {
		String p = System.getProperty("shop.seed");
		if (p != null) return java.nio.file.Files.readString(Path.of(p));
		try (InputStream in = ShopServer.class.getResourceAsStream("/server/shop-seed.json")) {
			if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Path f = Path.of("stubs/test/resources/server/shop-seed.json");
		for (Path dir = Path.of("").toAbsolutePath(); dir != null; dir = dir.getParent())
			if (java.nio.file.Files.exists(dir.resolve(f))) return java.nio.file.Files.readString(dir.resolve(f));
		throw new FileNotFoundException(f.toString());
	}

	private static void fill(JsonObject row, JsonObject defaults) {
		defaults.entrySet().forEach(d -> {
			if (!row.has(d.getKey())) row.add(d.getKey(), d.getValue().deepCopy());
		});
	}

	List<JsonObject> t(String table) {
		return db.computeIfAbsent(table, k -> new ArrayList<>());
	}

	/** Adds a row with the table's defaults for the keys it lacks. */
	JsonObject add(String table, JsonObject row) {
		JsonObject defaults = db.get("defaults").get(0);
		if (defaults.has(table)) fill(row, defaults.getAsJsonObject(table));
		t(table).add(row);
		return row;
	}

	JsonObject find(String table, String key, long value) {
		for (JsonObject row : t(table)) if (L(row, key) == value) return row;
		return null;
	}

	JsonObject need(String table, String key, long value, String refusal) {
		JsonObject row = find(table, key, value);
		if (row == null) throw new No(refusal);
		return row;
	}

	List<JsonObject> where(String table, Predicate<JsonObject> p) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject row : t(table)) if (p.test(row)) out.add(row);
		return out;
	}

	long next(String table, String key, long from) {
		long max = from - 1;
		for (JsonObject row : t(table)) max = Math.max(max, L(row, key));
		return max + 1;
	}

	/** The store (or vendor) org a request speaks for. */
	JsonObject org(Req r) {
		return need("orgs", "eid", r.i("eid"), "企业不存在，请重新登录");
	}

	/** Builds a push frame of MyStompMessageListener's format and hands it on. */
	void push(String topic, int eid, int coEid, long sheetId, int status, String title) {
		if (loading) return;
		JsonObject msgData = o("eId", eid, "coEId", coEid, "sheetId", sheetId, "status", status, "opTime", now(), "source", 0);
		JsonObject frame = o("data", o("appNo", "zdb", "msgTitle", title, "msgSource", "zdb", "topicId", topic,
				"msgId", ++msgSeq, "msgData", msgData.toString(), "consumerId", String.valueOf(eid)));
		String s = frame.toString();
		pushed.add(s);
		System.out.println("shop-server push " + destination(eid) + " " + s);
		Publisher p = publisher;
		if (p != null) p.publish(destination(eid), s);
	}

	// ---- small helpers shared by the areas ----

	static JsonObject o(Object... kv) {
		JsonObject out = new JsonObject();
		for (int i = 0; i + 1 < kv.length; i += 2) out.add((String) kv[i], j(kv[i + 1]));
		return out;
	}

	static JsonElement j(Object v) {
		if (v == null) return new JsonPrimitive("");
		if (v instanceof JsonElement) return (JsonElement) v;
		if (v instanceof Double || v instanceof Float) return new JsonPrimitive(r2(((Number) v).doubleValue()));
		if (v instanceof Number) return new JsonPrimitive((Number) v);
		if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
		if (v instanceof Collection) {
			JsonArray a = new JsonArray();
			for (Object e : (Collection<?>) v) a.add(j(e));
			return a;
		}
		return new JsonPrimitive(v.toString());
	}

	/** A copy of the named keys that the row has. */
	static JsonObject pick(JsonObject row, String... keys) {
		JsonObject out = new JsonObject();
		for (String k : keys) if (row.has(k)) out.add(k, row.get(k).deepCopy());
		return out;
	}

	static JsonObject page(List<JsonObject> rows, Req r) {
		int size = r.i("pageSize"), no = Math.max(1, r.i("pageNo"));
		List<JsonObject> slice = size <= 0 ? rows : rows.subList(Math.min(rows.size(), (no - 1) * size), Math.min(rows.size(), no * size));
		return o("rows", slice, "total", rows.size());
	}

	static int I(JsonObject row, String k) {
		return (int) L(row, k);
	}

	static long L(JsonObject row, String k) {
		JsonElement e = row == null ? null : row.get(k);
		if (e == null || !e.isJsonPrimitive()) return 0;
		try {
			return (long) e.getAsDouble();
		} catch (NumberFormatException ex) {
			return 0;
		}
	}

	static double D(JsonObject row, String k) {
		JsonElement e = row == null ? null : row.get(k);
		return e == null || !e.isJsonPrimitive() ? 0 : e.getAsDouble();
	}

	static String S(JsonObject row, String k) {
		JsonElement e = row == null ? null : row.get(k);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static JsonArray A(JsonObject row, String k) {
		if (!row.has(k) || !row.get(k).isJsonArray()) row.add(k, new JsonArray());
		return row.getAsJsonArray(k);
	}

	static List<JsonObject> objs(JsonArray a) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : a) out.add(e.getAsJsonObject());
		return out;
	}

	static double r2(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static String today() {
		return LocalDate.now().format(DAY);
	}

	static String now() {
		return LocalDateTime.now().format(TIME);
	}

	static boolean has(String text, String part) {
		return part.isEmpty() || text.contains(part);
	}
}
