/*
 * Part of the working replacement of the shop's servers (see ShopServer): categories, brands, vendors, goods lists
 * and details, the vendors' promotions, adverts, the store's quick-order goods, and the spread page.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.*;
import java.util.*;

import static server.ShopServer.*;

final class Catalogue implements ShopServer.Area {
	private final ShopServer s;

	Catalogue(ShopServer s) {
		this.s = s;
	}

	@Override
	public JsonObject on(String cmd, Req r) {
		int eid = r.i("eid");
		switch (cmd) {
		case "loadbigcategorylist":
			return o("rows", cats(0));
		case "querymidcategorylist": {
			List<JsonObject> rows = cats(r.i("catId"));
			rows.forEach(c -> c.add("childs", j(cats(I(c, "catId")))));
			return o("rows", rows);
		}
		case "querygoodslist":
		case "querynewgoodslist":
		case "querypromotiongoodslist":
		case "queryrandgoodslist":
			return page(goodsList(cmd, r), r);
		case "querygoodsdetails": {
			JsonObject g = s.need("goods", "goodsId", r.i("goodsId"), "商品不存在");
			JsonObject out = goodsRow(g, eid);
			JsonObject cat = s.find("categories", "catId", I(g, "catId")), brand = s.find("brands", "brandId", I(g, "brandId"));
			out.addProperty("catName", cat == null ? "" : S(cat, "catName"));
			out.addProperty("brandName", brand == null ? "" : S(brand, "brandName"));
			List<JsonObject> promotions = new ArrayList<>();
			for (JsonObject p : proms(g)) {
				long left = Math.max(0, Duration.between(LocalDateTime.now(), LocalDate.parse(S(p, "eDate")).plusDays(1).atStartOfDay()).toMinutes());
				List<JsonObject> gifts = new ArrayList<>();
				for (JsonObject gift : gifts(p)) gifts.add(pick(gift, "goodsId", "goodsName", "qty", "bulkUnit"));
				promotions.add(o("title", S(p, "promTitle"), "preferType", I(p, "preferType"), "day", (int) (left / 1440),
						"hour", (int) (left / 60 % 24), "min", (int) (left % 60), "gifts", gifts));
			}
			out.add("promotions", j(promotions));
			return o("rows", out);
		}
		case "querypromotionlist": {
			JsonObject g = s.need("goods", "goodsId", r.i("goodsId"), "商品不存在");
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject p : proms(g)) rows.add(promItem(p));
			return o("rows", rows);
		}
		case "loadbrands": {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject b : s.where("brands", x -> has(S(x, "brandName"), r.s("brandName"))))
				rows.add(pick(b, "brandId", "brandName", "rank", "firstCharacter"));
			rows.sort(Comparator.comparingInt(x -> I(x, "rank")));
			return o("rows", rows);
		}
		case "loadvenders": {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject v : vendors(r.s("venderName")))
				rows.add(o("venderId", I(v, "eid"), "venderName", S(v, "ename"), "isco", isco(eid, I(v, "eid")), "firstCharacter", S(v, "firstCharacter")));
			return page(rows, r);
		}
		case "loadrankvenders": {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject v : vendors(r.s("venderName"))) {
				List<JsonObject> goods = s.where("goods", g -> I(g, "venderId") == I(v, "eid"));
				rows.add(o("venderId", I(v, "eid"), "venderName", S(v, "ename"), "isco", isco(eid, I(v, "eid")), "picUrl", S(v, "picUrl"),
						"picVersion", I(v, "picVersion"), "goodsCount", goods.size(), "sales", goods.stream().mapToInt(g -> I(g, "saleQty")).sum()));
			}
			rows.sort(Comparator.comparingInt(x -> -I(x, "sales")));
			return page(rows, r);
		}
		case "querycovenders":
			return o("venders", coVenders(eid));
		case "advertlist":
			return page(s.where("adverts", a -> r.i("rangType") <= 0 || I(a, "rangType") == r.i("rangType")), r);
		case "querystoregoods": {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject sg : s.where("storeGoods", x -> I(x, "eid") == eid && (r.i("vid") <= 0 || I(x, "vid") == r.i("vid")))) {
				JsonObject g = s.find("goods", "goodsId", I(sg, "goodsId"));
				if (g != null) rows.add(storeGood(g, eid));
			}
			return o("goods", page(rows, r).get("rows"));
		}
		case "queryvendergoods": {
			String filter = r.s("filter");
			int vid = r.i("vid");
			List<JsonObject> goods = new ArrayList<>();
			for (JsonObject g : s.where("goods", x -> (vid > 0 ? I(x, "venderId") == vid : isco(eid, I(x, "venderId"))) && matches(x, filter)))
				goods.add(storeGood(g, eid));
			List<JsonObject> venders = new ArrayList<>();
			if (goods.isEmpty())
				for (JsonObject v : coVenders(eid))
					if (!s.where("goods", x -> I(x, "venderId") == I(v, "venderId") && matches(x, filter)).isEmpty()) venders.add(v);
			return o("goods", goods, "venders", venders);
		}
		case "addstoregoods":
			for (Req line : r.list("goods")) {
				JsonObject g = s.need("goods", "goodsId", line.i("goodsId"), "商品不存在");
				int vid = line.i("vid") > 0 ? line.i("vid") : I(g, "venderId");
				if (I(g, "venderId") != vid) throw new No("该批发商没有此商品");
				if (s.where("storeGoods", x -> I(x, "eid") == eid && I(x, "goodsId") == I(g, "goodsId")).isEmpty())
					s.add("storeGoods", o("eid", eid, "vid", vid, "goodsId", I(g, "goodsId")));
			}
			return o();
		case "deletestoregoods":
			if (!s.t("storeGoods").removeIf(x -> I(x, "eid") == eid && I(x, "goodsId") == r.i("goodsid")
					&& (r.i("vid") <= 0 || I(x, "vid") == r.i("vid"))))
				throw new No("该商品不在常购清单中");
			return o();
		default:
			return null;
		}
	}

	/** The spread page: each vendor link hands "venderId/venderName" to the app. */
	String spreadPage() {
		StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
				+ "content=\"width=device-width\"><title>批发商推荐</title></head><body><h3>批发商推荐</h3><ul>");
		for (JsonObject v : vendors("")) {
			String arg = I(v, "eid") + "/" + S(v, "ename");
			sb.append("<li><a href=\"javascript:void(0)\" onclick=\"window.android.runByJs('").append(arg).append("')\">")
					.append(S(v, "ename")).append("</a> ").append(S(v, "address")).append("</li>");
		}
		return sb.append("</ul></body></html>").toString();
	}

	private List<JsonObject> cats(int parentId) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject c : s.where("categories", x -> I(x, "parentId") == parentId)) rows.add(pick(c, "catId", "catName", "picUrl", "picVersion"));
		return rows;
	}

	private List<JsonObject> goodsList(String cmd, Req r) {
		int eid = r.i("eid"), venderId = r.i("venderId"), brandId = r.i("brandId"), catId = r.i("catId"), orderBy = r.i("orderBy", -1);
		String since = LocalDate.now().minusDays(30).format(DAY);
		List<JsonObject> goods = s.where("goods", g -> (venderId <= 0 || I(g, "venderId") == venderId) && (brandId <= 0 || I(g, "brandId") == brandId)
				&& (catId <= 0 || under(I(g, "catId"), catId)) && matches(g, r.s("filter"))
				&& (!cmd.equals("querynewgoodslist") || S(g, "createTime").compareTo(since) >= 0)
				&& (!cmd.equals("querypromotiongoodslist") || !proms(g).isEmpty()));
		Comparator<JsonObject> by = orderBy == 0 ? Comparator.comparingInt(g -> I(g, "saleQty"))
				: orderBy == 1 ? Comparator.comparingDouble(g -> D(g, "bulkPrice"))
				: cmd.equals("querynewgoodslist") ? Comparator.comparing((JsonObject g) -> S(g, "createTime")).reversed()
				: cmd.equals("queryrandgoodslist") ? Comparator.comparingInt((JsonObject g) -> -I(g, "saleQty"))
				: Comparator.comparingInt(g -> I(g, "goodsId"));
		String sort = r.s("sortType");
		if (orderBy >= 0 && (sort.equalsIgnoreCase("desc") || sort.isEmpty() && orderBy == 0)) by = by.reversed();
		goods.sort(by);
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject g : goods) rows.add(goodsRow(g, eid));
		return rows;
	}

	JsonObject goodsRow(JsonObject g, int eid) {
		JsonObject out = pick(g, "goodsId", "goodsName", "venderId", "salePack", "spec", "packUnit", "bulkUnit", "packUnitQty", "minOrderQty",
				"packPrice", "bulkPrice", "picUrl", "picVersion", "saleQty", "barCode");
		boolean co = isco(eid, I(g, "venderId"));
		List<JsonObject> titles = new ArrayList<>();
		for (JsonObject p : proms(g)) titles.add(o("promTitle", S(p, "promTitle"), "promType", I(p, "preferType")));
		out.addProperty("venderName", venderName(I(g, "venderId")));
		out.addProperty("isco", co);
		out.addProperty("isConOrg", co);
		out.addProperty("isprom", !titles.isEmpty());
		out.add("promTitleList", j(titles));
		out.addProperty("lastPackPrice", D(g, "packPrice"));
		out.addProperty("lastBulkPrice", D(g, "bulkPrice"));
		return out;
	}

	/** A goods line of the quick-order screen (StoreOrderGood). */
	JsonObject storeGood(JsonObject g, int eid) {
		boolean registered = !s.where("storeGoods", x -> I(x, "eid") == eid && I(x, "goodsId") == I(g, "goodsId")).isEmpty();
		JsonObject out = pick(g, "goodsId", "goodsName", "picUrl", "picVersion", "spec", "bulkUnit", "packUnit", "packUnitQty", "salePack",
				"minOrderQty", "bulkPrice", "packPrice");
		out.addProperty("vendId", I(g, "venderId"));
		out.addProperty("vendName", venderName(I(g, "venderId")));
		out.addProperty("isprom", !proms(g).isEmpty());
		out.addProperty("register", registered);
		out.addProperty("bulkQty", 0);
		out.addProperty("packQty", 0);
		out.addProperty("discValue", 0.0);
		out.addProperty("promId", 0);
		return out;
	}

	/** The goods' promotions that run today. */
	List<JsonObject> proms(JsonObject g) {
		String today = today();
		return s.where("promotions", p -> I(p, "venderId") == I(g, "venderId") && S(p, "bDate").compareTo(today) <= 0
				&& S(p, "eDate").compareTo(today) >= 0 && p.getAsJsonArray("goodsIds").contains(g.get("goodsId")));
	}

	/** A promotion as QueryPromotionListResonse.PromItem / PromotionValue. */
	JsonObject promItem(JsonObject p) {
		JsonObject out = pick(p, "promId", "promTitle", "preferType", "preferCond", "preferValue", "preferValue2", "giftFlag", "giftWay", "qty", "money");
		List<JsonObject> gifts = new ArrayList<>();
		for (JsonObject gift : gifts(p)) gifts.add(o("gooodsName", S(gift, "goodsName"), "qty", I(gift, "qty"), "bulkUnit", S(gift, "bulkUnit")));
		out.add("gifts", j(gifts));
		return out;
	}

	/** The promotion's gifts with the gift goods' names and units. */
	List<JsonObject> gifts(JsonObject p) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : A(p, "gifts")) {
			JsonObject gift = e.getAsJsonObject(), g = s.find("goods", "goodsId", I(gift, "goodsId"));
			if (g != null) out.add(o("goodsId", I(g, "goodsId"), "goodsName", S(g, "goodsName"), "qty", I(gift, "qty"), "bulkUnit", S(g, "bulkUnit")));
		}
		return out;
	}

	List<JsonObject> coVenders(int eid) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject c : s.where("coops", x -> I(x, "eid") == eid && I(x, "status") == 1))
			out.add(o("venderId", I(c, "venderId"), "venderName", venderName(I(c, "venderId"))));
		return out;
	}

	boolean isco(int eid, int venderId) {
		JsonObject c = s.accounts.coop(eid, venderId);
		return c != null && I(c, "status") == 1;
	}

	String venderName(int eid) {
		JsonObject v = s.find("orgs", "eid", eid);
		return v == null ? "" : S(v, "ename");
	}

	private List<JsonObject> vendors(String name) {
		return s.where("orgs", v -> I(v, "orgType") == 20 && has(S(v, "ename"), name));
	}

	private boolean under(int catId, int root) {
		for (JsonObject c = s.find("categories", "catId", catId); c != null; c = s.find("categories", "catId", I(c, "parentId")))
			if (I(c, "catId") == root) return true;
		return false;
	}

	private static boolean matches(JsonObject g, String filter) {
		return has(S(g, "goodsName"), filter) || has(S(g, "barCode"), filter);
	}
}
