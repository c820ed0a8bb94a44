/*
 * Part of the working replacement of the shop's servers (see ShopServer): the micro-shop server /micromall/jsonsrv
 * (consumers' WeChat orders and their pick-up, settlements with vendors, the shop's own promotions, vendors'
 * promotions, statistics) and the site server's legacy queryWholesalersProm.do.
 */
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.*;

import static server.ShopServer.*;

final class MicroShop implements ShopServer.Area {
	private final ShopServer s;

	MicroShop(ShopServer s) {
		this.s = s;
	}

	@Override
	public JsonObject on(String cmd, Req r) {
		int eid = r.i("eid");
		switch (cmd) {
		case "querymicorderlist": {
			int status = r.i("status", -1), send = r.i("sendType", -1), pay = r.i("payStatus", -1);
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject m : micOrders(eid)) {
				if (status > 0 && I(m, "status") != status || send >= 0 && I(m, "sendType") != send || pay >= 0 && I(m, "payStatus") != pay
						|| !has(S(m, "mobilePhone"), r.s("mobilePhone"))) continue;
				JsonObject row = head(m);
				List<JsonObject> items = new ArrayList<>();
				for (JsonObject l : lines(m)) items.add(pick(l, "picUrl", "picVersion"));
				row.add("items", j(items));
				rows.add(row);
			}
			return page(rows, r);
		}
		case "querymicorderdetails": {
			JsonObject m = micOrder(r), out = head(m);
			List<JsonObject> items = new ArrayList<>();
			boolean waiting = I(m, "status") == 1 || I(m, "status") == 4; // its pick-up screen hands over bulkQty: what is left
			for (JsonObject l : lines(m)) {
				if (waiting && I(l, "remainQty") == 0) continue;
				JsonObject item = pick(l, "goodsId", "goodsName", "bulkQty", "bulkSpec", "bulkUnit", "buyLimitQty", "payValue", "promPrice", "rebateValue",
						"refSheetId", "remainQty", "picUrl", "picVersion");
				if (waiting) {
					item.addProperty("bulkQty", I(l, "remainQty"));
					item.addProperty("payValue", r2(D(l, "promPrice") * I(l, "remainQty")));
				}
				items.add(item);
			}
			out.add("items", j(items));
			return o("order", out);
		}
		case "deletemicorder": {
			JsonObject m = micOrder(r);
			if (I(m, "status") == 1 || I(m, "status") == 4) throw new No("订单尚未完成，不能删除");
			m.addProperty("deleted", true);
			return o();
		}
		case "querymicorder": {
			if (r.s("mobilePhone").isEmpty()) throw new No("请输入消费者手机号");
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject m : micOrders(eid)) {
				if (!S(m, "mobilePhone").equals(r.s("mobilePhone")) || I(m, "status") != 1 && I(m, "status") != 4) continue;
				JsonObject row = head(m);
				row.add("payment", m.get("payStatus"));
				List<JsonObject> items = new ArrayList<>();
				for (JsonObject l : lines(m)) { // what is still to be handed over; the rebate per unit (the app multiplies it)
					if (I(l, "remainQty") == 0) continue;
					JsonObject item = pick(l, "goodsId", "goodsName", "bulkSpec", "bulkUnit", "buyLimitQty", "promPrice", "remainQty", "refSheetId", "picUrl",
							"picVersion");
					item.addProperty("bulkQty", I(l, "remainQty"));
					item.addProperty("payPrice", r2(D(l, "promPrice") * I(l, "remainQty")));
					item.addProperty("rebateValue", D(prom(l), "rebateValue"));
					item.addProperty("saleFlag", I(m, "venderId") == eid ? 1 : 2);
					items.add(item);
				}
				row.add("goodsItems", j(items));
				rows.add(row);
			}
			if (rows.isEmpty()) throw new No("该手机号没有待提货的订单");
			return page(rows, r);
		}
		case "createdeliveryorder":
			return deliver(r);
		case "querymicbill": {
			Map<Integer, JsonObject> rows = new LinkedHashMap<>();
			for (JsonObject st : settlements(r)) {
				JsonObject v = s.find("orgs", "eid", I(st, "venderId"));
				JsonObject row = rows.computeIfAbsent(I(st, "venderId"), id -> o("venderId", id, "venderName", S(v, "ename"), "picUrl", S(v, "picUrl"),
						"picVersion", I(v, "picVersion"), "payValue", 0.0));
				row.addProperty("payValue", r2(D(row, "payValue") + value(st)));
			}
			return o("rows", new ArrayList<>(rows.values()));
		}
		case "querymicsettleorder": {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject st : settlements(r)) {
				List<JsonObject> items = new ArrayList<>();
				for (JsonObject l : lines(st)) items.add(pick(l, "goodsName", "bulkQty", "bulkSpec", "bulkUnit", "payValue", "picUrl", "picVersion"));
				rows.add(o("venderId", I(st, "venderId"), "payDate", S(st, "payDate"), "payValue", value(st), "status", I(st, "status"), "items", items));
			}
			return page(rows, r);
		}
		case "createdeliverysettle": {
			int n = 0;
			for (Req item : r.list("items"))
				for (JsonObject st : s.where("settlements", x -> I(x, "eid") == eid && I(x, "venderId") == item.i("venderId")
						&& S(x, "payDate").equals(item.date("date")) && I(x, "status") == 1)) {
					st.addProperty("status", 2);
					n++;
				}
			if (n == 0) throw new No("没有待对账的记录");
			return o();
		}
		case "querystorepromgoodslist": {
			int status = r.i("status", -1), orderBy = r.i("orderBy", -1);
			List<JsonObject> proms = s.where("storeProms", p -> I(p, "eid") == eid && (status < 0 || status(p, "starDate", "endDate") == status));
			Comparator<JsonObject> by = orderBy == 4 ? Comparator.comparingInt(p -> sold(p)) : Comparator.comparing(p -> S(p, "createTime"));
			proms.sort(r.s("sortType").equalsIgnoreCase("asc") ? by : by.reversed());
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject p : proms) rows.add(storeProm(p, "sheetId", "goodsId", "goodsName", "picUrl", "picVersion", "bulkPrice", "promPrice"));
			return page(rows, r);
		}
		case "querystorepromgoodsdetails":
			return o("goods", storeProm(storeProm(r), "title", "goodsName", "barCode", "bulkUnit", "bulkSpec", "bulkPrice", "promPrice", "buyLimitQty",
					"picUrl", "picVersion"));
		case "loadstorepromgoods":
			return o("goods", pick(storeProm(r), "sheetId", "goodsId", "goodsName", "barCode", "bulkUnit", "bulkSpec", "bulkPrice", "promPrice", "title",
					"starDate", "endDate", "saleLimitQty", "buyLimitQty", "picUrl", "picVersion"));
		case "querystoregoodsdata": {
			JsonObject g = Accounts.first(s.where("goods", x -> !r.s("barCode").isEmpty() && S(x, "barCode").equals(r.s("barCode"))));
			if (g == null) throw new No("未找到该条码的商品");
			JsonObject out = pick(g, "goodsId", "goodsName", "barCode", "bulkUnit", "bulkPrice", "picUrl", "picVersion");
			out.add("bulkSpec", g.get("spec"));
			return o("goods", out);
		}
		case "addstorepromgoods":
		case "modifystorepromgoods": {
			JsonObject p = cmd.startsWith("add") ? null : storeProm(r);
			String from = r.date("starDate"), to = r.date("endDate");
			if (r.s("goodsName").isEmpty()) throw new No("请输入商品名称");
			if (r.d("promPrice") <= 0 || r.d("promPrice") >= r.d("bulkPrice")) throw new No("促销价必须大于0且低于原价");
			if (from.isEmpty() || to.isEmpty() || to.compareTo(from) < 0 || to.compareTo(today()) < 0) throw new No("促销日期不正确");
			if (p == null) p = s.add("storeProms", o("sheetId", s.next("storeProms", "sheetId", 8001), "eid", eid, "createTime", now()));
			for (String k : new String[] {"barCode", "goodsName", "bulkUnit", "bulkSpec", "title"}) p.addProperty(k, r.s(k));
			// the app keeps no goodsId from a scan: the goods are known by the bar code
			JsonObject g = r.i("goodsId") > 0 ? s.find("goods", "goodsId", r.i("goodsId"))
					: Accounts.first(s.where("goods", x -> !r.s("barCode").isEmpty() && S(x, "barCode").equals(r.s("barCode"))));
			p.addProperty("goodsId", g != null ? I(g, "goodsId") : r.i("goodsId"));
			p.addProperty("bulkPrice", r.d("bulkPrice"));
			p.addProperty("promPrice", r.d("promPrice"));
			p.addProperty("starDate", from);
			p.addProperty("endDate", to);
			p.addProperty("saleLimitQty", r.i("saleLimitQty") > 0 ? r.i("saleLimitQty") : -1);
			p.addProperty("buyLimitQty", r.i("buyLimitQty") > 0 ? r.i("buyLimitQty") : -1);
			if (!r.s("picData").isEmpty()) p.addProperty("picUrl", r.s("picData"));
			else if (S(p, "picUrl").isEmpty() && g != null) p.addProperty("picUrl", S(g, "picUrl"));
			return o("sheetId", L(p, "sheetId"));
		}
		case "uploadstoregoodspic":
			storeProm(r).addProperty("picUrl", r.s("picData"));
			return o();
		case "storepromgoodsdel": {
			JsonObject p = storeProm(r);
			if (waiting(p) > 0) throw new No("还有未提货的订单，不能删除");
			s.t("storeProms").remove(p);
			return o();
		}
		case "querymicvendergoodslist": {
			String from = r.date("starDate"), to = r.date("endDate");
			int venderId = r.i("venderId"), brandId = r.i("brandId"), orderBy = r.i("orderBy", -1);
			List<JsonObject> proms = s.where("venderProms", p -> status(p, "bDate", "eDate") == 1 && (venderId <= 0 || I(p, "venderId") == venderId)
					&& (brandId <= 0 || I(p, "brandId") == brandId) && (has(S(p, "goodsName"), r.s("filter")) || has(S(p, "barCode"), r.s("filter")))
					&& (from.isEmpty() || S(p, "eDate").compareTo(from) >= 0) && (to.isEmpty() || S(p, "bDate").compareTo(to) <= 0));
			Comparator<JsonObject> by = orderBy == 2 ? Comparator.comparingDouble(p -> D(p, "rebateValue"))
					: orderBy == 3 ? Comparator.comparing(p -> S(p, "eDate")) : orderBy == 4 ? Comparator.comparingInt(this::waiting)
					: Comparator.comparingLong(p -> L(p, "sheetId"));
			proms.sort(r.s("sortType").equalsIgnoreCase("desc") ? by.reversed() : by);
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject p : proms) {
				JsonObject row = venderProm(p, "sheetId", "goodsId", "goodsName", "venderId", "picUrl", "picVersion", "promPrice", "rebateValue");
				row.addProperty("venderName", s.catalogue.venderName(I(p, "venderId")));
				rows.add(row);
			}
			return page(rows, r);
		}
		case "querymicvendergoodsdetails": {
			JsonObject p = s.find("venderProms", "sheetId", r.l("sheetId", 0));
			if (p == null) throw new No("促销商品不存在");
			JsonObject out = venderProm(p, "goodsName", "barCode", "bulkUnit", "promPrice", "rebateValue", "picUrl", "picVersion");
			out.add("title", p.get("promTitle"));
			out.add("bulkSpec", p.get("spec"));
			out.addProperty("buyLimitQty", p.has("perLimitQty") ? I(p, "perLimitQty") : -1);
			return o("goods", out);
		}
		case "querydeliveryreport": {
			String month = today().substring(0, 7);
			List<JsonObject> months = new ArrayList<>();
			for (int i = 5; i >= 0; i--) {
				String m = LocalDate.now().minusMonths(i).format(DAY).substring(0, 7);
				months.add(o("mouth", m, "subsidy", delivered(eid, m)));
			}
			return o("item", o("orderNum", micOrders(eid).size(), "visitorNum", visits(eid, "", ""), "subsidy", subsidy(eid, ""),
					"subsidyMonth", subsidy(eid, month), "items", months));
		}
		case "queryaccessqtyreport": {
			String from = LocalDate.now().minusDays(6).format(DAY), to = today();
			List<JsonObject> days = new ArrayList<>();
			for (int i = 6; i >= 0; i--) {
				String d = LocalDate.now().minusDays(i).format(DAY);
				days.add(o("vistorDate", d, "visitorNum", visits(eid, d, d)));
			}
			int orders = (int) micOrders(eid).stream().filter(m -> S(m, "editDate").substring(0, 10).compareTo(from) >= 0).count();
			return o("item", o("starDate", from, "endDate", to, "orderNum", orders, "visitorNum", visits(eid, from, to), "subsidy", subsidy(eid, ""),
					"subsidyMonth", subsidy(eid, to.substring(0, 7)), "items", days));
		}
		case "loadshopmanager": {
			JsonObject shop = shop(eid);
			String day = today(), month = day.substring(0, 7);
			List<JsonObject> orders = micOrders(eid);
			return o("mircoShopName", S(shop, "ename"), "mircoShopLogo", S(s.org(r), "picUrl"), "mircoShopType", I(shop, "mircoShopType"),
					"dayVisitNumber", visits(eid, day, day), "weekVisitNumber", visits(eid, LocalDate.now().minusDays(6).format(DAY), day),
					"untreatedOrdNumber", orders.stream().filter(m -> I(m, "status") == 1 || I(m, "status") == 4).count(),
					"monthOrdNumber", orders.stream().filter(m -> S(m, "editDate").startsWith(month)).count(), "monthDeliAmount", delivered(eid, month),
					"rebateAmount", subsidy(eid, ""), "monthRebateAmount", subsidy(eid, month));
		}
		case "loadmircoshop": {
			JsonObject shop = shop(eid), out = pick(shop, "sendType", "sendValue", "sendMoney", "sendArea", "emsFlag", "custTake", "ename", "orgType");
			List<JsonObject> items = new ArrayList<>(), areas = new ArrayList<>();
			for (JsonObject c : objs(A(shop, "items"))) items.add(s.need("wscCates", "catId", I(c, "catId"), "标签不存在"));
			for (JsonObject a : objs(A(shop, "areaList")))
				areas.add(o("areaId", I(a, "areaId"), "areaName", S(s.find("areas", "areaId", I(a, "areaId")), "areaName"), "money", D(a, "money")));
			out.add("items", j(items));
			out.add("areaList", j(areas));
			return out;
		}
		case "modifymircoshop": {
			if (r.s("ename").isEmpty()) throw new No("请输入店铺名称");
			if (r.list("items").size() > 3) throw new No("最多只能选择三个标签");
			JsonObject shop = shop(eid);
			shop.addProperty("ename", r.s("ename"));
			for (String k : new String[] {"sendType", "emsFlag", "custTake", "orgType"}) shop.addProperty(k, r.i(k));
			for (String k : new String[] {"sendValue", "sendMoney", "sendArea"}) shop.addProperty(k, r.d(k));
			List<JsonObject> items = new ArrayList<>(), areas = new ArrayList<>();
			for (Req c : r.list("items")) items.add(pick(s.need("wscCates", "catId", c.i("catId"), "标签不存在"), "catId"));
			for (Req a : r.list("areaList")) areas.add(o("areaId", a.i("areaId"), "money", a.d("money")));
			shop.add("items", j(items));
			shop.add("areaList", j(areas));
			return o();
		}
		case "loadwscorgcatelist":
			return o("items", s.t("wscCates"));
		case "querywscmeberlist": {
			Comparator<JsonObject> by = r.i("orderBy") == 2 ? Comparator.comparingDouble(m -> D(m, "orderValue")) : Comparator.comparing(m -> S(m, "regDate"));
			List<JsonObject> rows = new ArrayList<>(), orders = micOrders(eid);
			for (JsonObject m : s.where("members", m -> I(m, "eid") == eid)) {
				JsonObject row = pick(m, "wxnum", "moblie", "regDate");
				row.addProperty("orderValue", r2(orders.stream().filter(x -> S(x, "mobilePhone").equals(S(m, "moblie")))
						.mapToDouble(x -> D(head(x), "payValue")).sum()));
				rows.add(row);
			}
			rows.sort(r.s("sortType").equalsIgnoreCase("asc") ? by : by.reversed());
			return page(rows, r);
		}
		default:
			return null;
		}
	}

	/** queryWholesalersProm.do: the vendors' micro-shop promotions, in the legacy envelope. */
	JsonObject legacy(String path, Req r) {
		if (!path.endsWith("queryWholesalersProm.do")) return o("resultCode", -1, "message", "unknown service");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject p : s.where("venderProms", p -> status(p, "bDate", "eDate") == 1 && has(s.catalogue.venderName(I(p, "venderId")), r.s("wName")))) {
			rows.add(o("wEid", I(p, "venderId"), "wName", s.catalogue.venderName(I(p, "venderId")), "itemCode", I(p, "goodsId"), "itemName", S(p, "goodsName"),
					"picURL", S(p, "picUrl"), "releaseDate", S(p, "bDate"), "beginDT", S(p, "bDate"), "endDT", S(p, "eDate"), "promType", 1,
					"promContent", S(p, "promTitle"), "salePrice", D(p, "salePrice"), "promPrice", D(p, "promPrice"), "storeAMT", D(p, "rebateValue"),
					"consAMT", r2(D(p, "salePrice") - D(p, "promPrice")), "sales", sold(p)));
		}
		int size = r.i("pageSize"), no = Math.max(1, r.i("currentPage"));
		List<JsonObject> slice = size <= 0 ? rows : rows.subList(Math.min(rows.size(), (no - 1) * size), Math.min(rows.size(), no * size));
		return o("resultCode", 0, "message", "success", "result", slice);
	}

	private JsonObject deliver(Req r) {
		int eid = r.i("eid");
		List<Req> picks = r.list("orderItems");
		if (picks.isEmpty()) throw new No("请选择要提货的商品");
		for (Req pick : picks) { // all lines are checked before any is delivered
			JsonObject m = micOrder(eid, pick.l("sheetId", 0));
			if (I(m, "status") != 1 && I(m, "status") != 4) throw new No("订单" + L(m, "sheetId") + "已提货或已失效");
			for (Req g : pick.list("goodsItems")) {
				JsonObject l = line(m, g);
				if (g.i("bulkQty") <= 0 || g.i("bulkQty") > I(l, "remainQty")) throw new No(S(l, "goodsName") + "的提货数量超过剩余数量");
			}
		}
		String phone = "";
		List<JsonObject> out = new ArrayList<>();
		for (Req pick : picks) {
			JsonObject m = micOrder(eid, pick.l("sheetId", 0));
			phone = S(m, "mobilePhone");
			double pay = 0, rebate = 0;
			for (Req g : pick.list("goodsItems")) {
				JsonObject l = line(m, g);
				l.addProperty("remainQty", I(l, "remainQty") - g.i("bulkQty"));
				JsonObject prom = prom(l);
				pay += D(prom, "promPrice") * g.i("bulkQty");
				rebate += D(prom, "rebateValue") * g.i("bulkQty");
				if (I(m, "venderId") != eid) { // vendors' goods are settled with the vendor
					JsonObject st = Accounts.first(s.where("settlements", x -> I(x, "eid") == eid && I(x, "venderId") == I(m, "venderId")
							&& S(x, "payDate").equals(today()) && I(x, "status") == 1));
					if (st == null) st = s.add("settlements", o("eid", eid, "venderId", I(m, "venderId"), "payDate", today(), "status", 1, "lines", List.of()));
					A(st, "lines").add(o("refSheetId", L(l, "refSheetId"), "goodsId", I(l, "goodsId"), "bulkQty", g.i("bulkQty")));
				}
			}
			if (lines(m).stream().allMatch(l -> I(l, "remainQty") == 0)) {
				m.addProperty("status", I(m, "sendType") == 0 ? 2 : 5);
				m.addProperty("deliveryDate", today());
			}
			JsonObject row = head(m);
			row.addProperty("payValue", r2(pay));
			row.addProperty("rebateValue", r2(rebate));
			row.addProperty("goodsTypes", pick.list("goodsItems").size());
			out.add(row);
		}
		return o("mobilePhone", phone, "orderItems", out);
	}

	/** The order's head fields, as the order screens read them. */
	private JsonObject head(JsonObject m) {
		JsonObject out = pick(m, "sheetId", "venderId", "mobilePhone", "editDate", "deliveryDate", "notes", "status", "payStatus", "sendType",
				"contact", "phone", "address", "postCode", "sendCharge");
		out.addProperty("venderName", s.catalogue.venderName(I(m, "venderId")));
		out.addProperty("payValue", r2(lines(m).stream().mapToDouble(l -> D(l, "payValue")).sum()));
		out.addProperty("rebateValue", r2(lines(m).stream().mapToDouble(l -> D(l, "rebateValue")).sum()));
		out.addProperty("goodsTypes", lines(m).size());
		return out;
	}

	/** An order's or a settlement's lines with the goods' and the promotion's data. */
	private List<JsonObject> lines(JsonObject m) {
		List<JsonObject> out = objs(A(m, "lines"));
		for (JsonObject l : out) {
			JsonObject p = prom(l), g = s.find("goods", "goodsId", I(l, "goodsId"));
			l.addProperty("goodsName", S(g, "goodsName"));
			l.addProperty("bulkSpec", S(g, "spec"));
			l.addProperty("bulkUnit", S(g, "bulkUnit"));
			l.addProperty("picUrl", S(g, "picUrl"));
			l.addProperty("picVersion", I(g, "picVersion"));
			l.addProperty("promPrice", D(p, "promPrice"));
			l.addProperty("payValue", r2(D(p, "promPrice") * I(l, "bulkQty")));
			l.addProperty("rebateValue", r2(D(p, "rebateValue") * I(l, "bulkQty")));
			l.addProperty("buyLimitQty", p.has("perLimitQty") ? I(p, "perLimitQty") : I(p, "buyLimitQty"));
		}
		return out;
	}

	/** The promotion a consumer's order line was bought under: the shop's own or a vendor's. */
	private JsonObject prom(JsonObject line) {
		JsonObject p = s.find("storeProms", "sheetId", L(line, "refSheetId"));
		if (p == null) p = s.find("venderProms", "sheetId", L(line, "refSheetId"));
		return p == null ? new JsonObject() : p;
	}

	private JsonObject line(JsonObject m, Req g) {
		return lines(m).stream().filter(l -> I(l, "goodsId") == g.i("goodsId") && (g.l("refSheetId", 0) <= 0 || L(l, "refSheetId") == g.l("refSheetId", 0)))
				.findFirst().orElseThrow(() -> new No("订单中没有该商品"));
	}

	private List<JsonObject> micOrders(int eid) {
		List<JsonObject> rows = s.where("micOrders", m -> I(m, "eid") == eid && !m.has("deleted"));
		rows.sort(Comparator.comparing((JsonObject m) -> S(m, "editDate")).reversed());
		return rows;
	}

	private JsonObject micOrder(Req r) {
		return micOrder(r.i("eid"), r.l("sheetId", 0));
	}

	private JsonObject micOrder(int eid, long sheetId) {
		JsonObject m = s.find("micOrders", "sheetId", sheetId);
		if (m == null || I(m, "eid") != eid || m.has("deleted")) throw new No("订单不存在");
		return m;
	}

	private JsonObject storeProm(Req r) {
		JsonObject p = s.find("storeProms", "sheetId", r.l("sheetId", 0));
		if (p == null || I(p, "eid") != r.i("eid")) throw new No("促销商品不存在");
		return p;
	}

	/** A shop promotion with its computed figures and the named stored keys. */
	private JsonObject storeProm(JsonObject p, String... keys) {
		JsonObject out = pick(p, keys);
		int limit = p.has("saleLimitQty") ? I(p, "saleLimitQty") : -1;
		if (!p.has("buyLimitQty")) out.addProperty("buyLimitQty", -1);
		int status = status(p, "starDate", "endDate");
		out.addProperty("status", status);
		out.addProperty("remainDay", remainDay(S(p, status == 2 ? "starDate" : "endDate"))); // not started: the days until it starts
		out.addProperty("remainQty", limit < 0 ? -1 : Math.max(0, limit - sold(p)));
		out.addProperty("nonDeliveryQty", waiting(p));
		out.addProperty("saleQty", sold(p));
		return out;
	}

	private JsonObject venderProm(JsonObject p, String... keys) {
		JsonObject out = pick(p, keys);
		int limit = p.has("totLimitQty") ? I(p, "totLimitQty") : -1;
		out.addProperty("status", status(p, "bDate", "eDate"));
		out.addProperty("remainDay", remainDay(S(p, "eDate")));
		out.addProperty("remainQty", limit < 0 ? -1 : Math.max(0, limit - sold(p)));
		out.addProperty("nonDeliveryQty", waiting(p));
		out.addProperty("saleQty", sold(p));
		return out;
	}

	/** 1 on sale, 2 not started, 0 over. */
	private static int status(JsonObject p, String from, String to) {
		String today = today();
		return S(p, from).compareTo(today) > 0 ? 2 : S(p, to).compareTo(today) < 0 ? 0 : 1;
	}

	private static int remainDay(String end) {
		return (int) Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(end)));
	}

	/** Quantity the consumers bought under the promotion. */
	private int sold(JsonObject p) {
		int n = 0;
		for (JsonObject m : s.t("micOrders"))
			for (JsonObject l : objs(A(m, "lines"))) if (L(l, "refSheetId") == L(p, "sheetId")) n += I(l, "bulkQty");
		return n;
	}

	/** Quantity bought under the promotion that still waits to be picked up or shipped. */
	private int waiting(JsonObject p) {
		int n = 0;
		for (JsonObject m : s.where("micOrders", x -> I(x, "status") == 1 || I(x, "status") == 4))
			for (JsonObject l : objs(A(m, "lines"))) if (L(l, "refSheetId") == L(p, "sheetId")) n += I(l, "remainQty");
		return n;
	}

	private List<JsonObject> settlements(Req r) {
		String from = r.date("starDate"), to = r.date("endDate");
		int status = r.i("status", -1), venderId = r.i("venderId");
		List<JsonObject> rows = s.where("settlements", x -> I(x, "eid") == r.i("eid") && (status <= 0 || I(x, "status") == status)
				&& (venderId <= 0 || I(x, "venderId") == venderId) && (from.isEmpty() || S(x, "payDate").compareTo(from) >= 0)
				&& (to.isEmpty() || S(x, "payDate").compareTo(to) <= 0));
		rows.sort(Comparator.comparing((JsonObject x) -> S(x, "payDate")).reversed());
		return rows;
	}

	private double value(JsonObject st) {
		return r2(lines(st).stream().mapToDouble(l -> D(l, "payValue")).sum());
	}

	/** The consumers' goods picked up or shipped from the orders of one month (yyyy-MM). */
	private double delivered(int eid, String month) {
		double sum = 0;
		for (JsonObject m : micOrders(eid))
			if (S(m, "editDate").startsWith(month)) for (JsonObject l : lines(m)) sum += D(l, "promPrice") * (I(l, "bulkQty") - I(l, "remainQty"));
		return r2(sum);
	}

	/** The vendors' rebates to the shop, all told or in one month (yyyy-MM). */
	private double subsidy(int eid, String month) {
		double sum = 0;
		for (JsonObject st : s.where("settlements", x -> I(x, "eid") == eid && S(x, "payDate").startsWith(month)))
			for (JsonObject l : lines(st)) sum += D(l, "rebateValue");
		return r2(sum);
	}

	/** The shop's micro-shop settings (modifymircoshop's fields, its dealer type mircoShopType). */
	private JsonObject shop(int eid) {
		return s.need("shopSettings", "eid", eid, "尚未开通微店");
	}

	private int visits(int eid, String from, String to) {
		return s.where("visits", v -> I(v, "eid") == eid && (from.isEmpty() || S(v, "date").compareTo(from) >= 0) && (to.isEmpty() || S(v, "date").compareTo(to) <= 0))
				.stream().mapToInt(v -> I(v, "count")).sum();
	}
}
