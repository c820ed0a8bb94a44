/*
 * Part of the working replacement of the shop's servers (see ShopServer): one request's parameters, read the way the
 * app sends them (server.md §1.2): lenient JSON, keys in any case, loosely typed values.
 */
package server;

import com.google.gson.*;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.*;

final class Req {
	String cmd = "";
	final JsonObject json;
	private final Map<String, JsonElement> m = new HashMap<>();

	Req(JsonElement e) {
		json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
		json.entrySet().forEach(en -> m.put(en.getKey().toLowerCase(), en.getValue()));
	}

	/** Lenient: assemProto writes a null object as `"name":` with no value; a blank or broken text is {}. */
	static JsonElement parse(String text) {
		if (text == null || text.isBlank()) return new JsonObject();
		try {
			return JsonParser.parseReader(new JsonReader(new StringReader(text.replaceAll(":\\s*(?=[,}\\]])", ":null"))));
		} catch (RuntimeException e) {
			return new JsonObject();
		}
	}

	JsonElement g(String k) {
		JsonElement e = m.get(k.toLowerCase());
		return e == null || e.isJsonNull() ? null : e;
	}

	String s(String k) {
		JsonElement e = g(k);
		return e == null ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
	}

	long l(String k, long def) {
		String v = s(k);
		try {
			return v.isEmpty() ? def : (long) Double.parseDouble(v);
		} catch (NumberFormatException e) {
			return v.equalsIgnoreCase("true") ? 1 : def;
		}
	}

	int i(String k) {
		return (int) l(k, 0);
	}

	int i(String k, int def) {
		return (int) l(k, def);
	}

	double d(String k) {
		try {
			return Double.parseDouble(s(k));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** yyyy-MM-dd from yyyy-MM-dd, yyyy/MM/dd or yyyy-M-d; "" when absent. */
	String date(String k) {
		String[] p = s(k).replace('/', '-').split("[- ]");
		try {
			return p.length < 3 ? "" : String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
		} catch (NumberFormatException e) {
			return "";
		}
	}

	Req o(String k) {
		JsonElement e = g(k);
		return new Req(e != null && e.isJsonPrimitive() ? parse(e.getAsString()) : e);
	}

	List<Req> list(String k) {
		JsonElement e = g(k);
		if (e != null && e.isJsonPrimitive()) e = parse(e.getAsString());
		List<Req> out = new ArrayList<>();
		if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(new Req(x));
		return out;
	}
}
