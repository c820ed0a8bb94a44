/*
 * Part of the working replacement of the shop's servers (see ShopServer): the cart, purchase orders priced with the
 * vendors' promotions (the rules of the app's PromPlanCalculation), receipts, returns, order reports, and the pay
 * server's billing stand-in (every order stays unpaid; only ShopServer.markPaid pays one).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.*;

import static server.ShopServer.*;

final class Orders implements ShopServer.Area {
	private final ShopServer s;

	Orders(ShopServer s) {
		this.s = s;
	}

	@Override
	public JsonObject on(String cmd, Req r) {
		int eid = r.i("eid");
		switch (cmd) {
		case "addshoppingcart": {
			JsonObject g = goods(r.i("venderId"), r.i("goodsId"));
			if (!s.catalogue.isco(eid, I(g, "venderId"))) throw new No("请先与该批发商建立合作");
			if (line(eid, I(g, "goodsId")) == null) {
				boolean pack = I(g, "salePack") == 2;
				s.add("carts", o("eid", eid, "venderId", I(g, "venderId"), "goodsId", I(g, "goodsId"), "packQty", pack ? 1 : 0,
						"bulkQty", pack ? 0 : Math.max(1, I(g, "minOrderQty")), "promId", 0));
			}
			return o("goodsCount", cart(eid).size());
		}
		case "querycartcount":
			return o("goodsCount", cart(eid).size());
		case "modifygoodsordercount": {
			JsonObject g = goods(r.i("venderId"), r.i("goodsId"));
			int pack = r.i("packQty"), bulk = r.i("bulkQty");
			if (pack < 0 || bulk < 0) throw new No("数量不能小于0");
			if (I(g, "salePack") == 2 && bulk > 0) throw new No(S(g, "goodsName") + "只能整件订货");
			JsonObject line = line(eid, I(g, "goodsId"));
			if (pack + bulk == 0) {
				s.t("carts").remove(line);
				return o();
			}
			if (line == null) line = s.add("carts", o("eid", eid, "venderId", I(g, "venderId"), "goodsId", I(g, "goodsId"), "promId", 0));
			line.addProperty("packQty", pack);
			line.addProperty("bulkQty", bulk);
			return o();
		}
		case "modifyshopintcartpromotion": {
			JsonObject line = line(eid, r.i("goodsId"));
			if (line == null) throw new No("购物车中没有该商品");
			int promId = r.i("promId");
			JsonObject g = s.find("goods", "goodsId", I(line, "goodsId"));
			if (promId > 0 && s.catalogue.proms(g).stream().noneMatch(p -> I(p, "promId") == promId)) throw new No("该商品没有此促销");
			line.addProperty("promId", Math.max(promId, 0));
			return o();
		}
		case "queryshoppingcart": {
			Map<Integer, JsonObject> venders = new LinkedHashMap<>();
			for (JsonObject line : cart(eid)) {
				JsonObject g = s.find("goods", "goodsId", I(line, "goodsId"));
				JsonObject v = venders.computeIfAbsent(I(line, "venderId"), id -> o("venderId", id, "venderName", s.catalogue.venderName(id),
						"payType", 1, "deliveryDate", LocalDate.now().plusDays(1).format(DAY), "goods", new ArrayList<>()));
				JsonObject item = pick(g, "goodsId", "goodsName", "picUrl", "picVersion", "spec", "packUnit", "bulkUnit", "packUnitQty", "salePack",
						"minOrderQty", "packPrice", "bulkPrice");
				item.add("packQty", line.get("packQty"));
				item.add("bulkQty", line.get("bulkQty"));
				item.add("promId", line.get("promId"));
				List<JsonObject> proms = new ArrayList<>();
				for (JsonObject p : s.catalogue.proms(g)) proms.add(s.catalogue.promItem(p));
				item.add("promotions", j(proms));
				v.getAsJsonArray("goods").add(item);
			}
			return o("venders", new ArrayList<>(venders.values()));
		}
		case "deleteshoppingcart": {
			List<Req> lines = r.list("goods");
			if (r.i("goodsId") > 0 || r.i("venderId") > 0) lines.add(r);
			for (Req d : lines)
				s.t("carts").removeIf(x -> I(x, "eid") == eid && (d.i("goodsId") > 0 ? I(x, "goodsId") == d.i("goodsId") : I(x, "venderId") == d.i("venderId")));
			return o();
		}
		case "createstoreorder":
			return createOrders(r);
		case "querystoreorderlist": {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject order : mine("orders", r)) {
				if (!r.s("status").isEmpty() && I(order, "status") != r.i("status")) continue;
				if (r.i("payFlag", -1) >= 0 && I(order, "payFlag") != r.i("payFlag")) continue;
				JsonObject v = vender(order);
				JsonObject row = pick(order, "sheetId", "venderId", "payValue", "billDt", "payFlag", "status", "message");
				row.addProperty("venderName", S(v, "ename"));
				row.addProperty("contactMobile", S(v, "contactMobile"));
				row.addProperty("address", S(v, "address"));
				row.add("items", j(pictures(order)));
				rows.add(row);
			}
			return page(rows, r);
		}
		case "querystoreorder": {
			JsonObject order = order(r), v = vender(order);
			JsonObject out = pick(order, "sheetId", "billDt", "deliveryDt", "status", "payFlag", "payRules", "payType", "payValue", "payMoney", "retFlag",
					"venderId", "message", "agentId", "agentName", "agentSheetId", "agentStatus");
			out.addProperty("venderName", S(v, "ename"));
			out.addProperty("manager", S(v, "manager"));
			out.addProperty("contactMobile", S(v, "contactMobile"));
			out.addProperty("address", S(v, "address"));
			List<JsonObject> items = new ArrayList<>();
			for (JsonObject line : objs(A(order, "lines"))) items.add(line.deepCopy());
			out.add("items", j(items));
			return o("order", List.of(out));
		}
		case "cancelstoreorder":
			return move(order(r), Set.of(-1, 0, 1), 4, "订单当前状态不能取消", "已取消");
		case "deletestoreorder":
			return move(order(r), Set.of(2, 4, 5, 6, 7), 9, "只能删除已结束的订单", null);
		case "orderitemreceive": {
			JsonObject order = order(r);
			if (I(order, "status") != 1 && I(order, "status") != 3) throw new No("订单当前状态不能收货");
			Map<String, Req> got = new HashMap<>();
			for (Req item : r.list("items")) got.put(item.i("goodsId") + "/" + item.i("giftFlag"), item);
			for (JsonObject line : objs(A(order, "lines"))) {
				Req item = got.get(I(line, "goodsId") + "/" + I(line, "giftFlag"));
				int pack = item == null ? I(line, "packQty") : item.i("recPackQty"), bulk = item == null ? I(line, "bulkQty") : item.i("recBulkQty");
				if (pack < 0 || bulk < 0 || pack > I(line, "packQty") || bulk > I(line, "bulkQty"))
					throw new No(S(line, "goodsName") + "的收货数量不能大于订货数量");
			}
			for (JsonObject line : objs(A(order, "lines"))) {
				Req item = got.get(I(line, "goodsId") + "/" + I(line, "giftFlag"));
				line.addProperty("recPackQty", item == null ? I(line, "packQty") : item.i("recPackQty"));
				line.addProperty("recBulkQty", item == null ? I(line, "bulkQty") : item.i("recBulkQty"));
			}
			return move(order, Set.of(1, 3), 5, "", "已收货");
		}
		case "againaddstoregoods": {
			JsonObject order = order(r);
			if (!s.catalogue.isco(eid, I(order, "venderId"))) throw new No("已不是合作批发商，不能再次订货");
			for (JsonObject l : objs(A(order, "lines"))) {
				if (I(l, "giftFlag") == 1 || s.find("goods", "goodsId", I(l, "goodsId")) == null) continue;
				JsonObject line = line(eid, I(l, "goodsId"));
				if (line == null) line = s.add("carts", o("eid", eid, "venderId", I(order, "venderId"), "goodsId", I(l, "goodsId")));
				line.add("packQty", l.get("packQty"));
				line.add("bulkQty", l.get("bulkQty"));
				line.add("promId", l.get("promId"));
			}
			return o();
		}
		case "paytradedetail": {
			JsonObject order = order(r);
			return o("rows", s.where("payments", p -> L(p, "sheetId") == L(order, "sheetId")));
		}
		case "orderreport": {
			String from = r.date("starDate"), to = r.date("endDate");
			Map<Integer, JsonObject> rows = new LinkedHashMap<>();
			Map<Integer, Set<Integer>> kinds = new HashMap<>();
			for (JsonObject order : mine("orders", r)) {
				String day = S(order, "billDt").substring(0, 10);
				if (I(order, "status") == 4 || I(order, "status") == 2 || !from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0)
					continue;
				JsonObject row = rows.computeIfAbsent(I(order, "venderId"), id -> o("venderName", s.catalogue.venderName(id), "orderNum", 0, "goodsNum", 0, "payValue", 0.0));
				row.addProperty("orderNum", I(row, "orderNum") + 1);
				Set<Integer> goods = kinds.computeIfAbsent(I(order, "venderId"), id -> new HashSet<>());
				for (JsonObject l : objs(A(order, "lines"))) if (I(l, "giftFlag") == 0) goods.add(I(l, "goodsId"));
				row.addProperty("goodsNum", goods.size());
				row.addProperty("payValue", r2(D(row, "payValue") + D(order, "payValue")));
			}
			return o("rows", new ArrayList<>(rows.values()));
		}
		case "querypaymenttype": {
			List<JsonObject> items = new ArrayList<>();
			for (JsonElement t : s.conf.getAsJsonArray("payTypes")) items.add(o("payChannels", t));
			return o("items", items);
		}
		case "querypaycommand": {
			JsonObject order = order(r);
			if (I(order, "payFlag") == 2) throw new No("订单已支付");
			if (Set.of(2, 4, 9).contains(I(order, "status"))) throw new No("订单已关闭，不能支付");
			return o("orderInfo", s.baseUrl() + "/yoop/paypage?sheetId=" + L(order, "sheetId") + "&payTypeId=" + r.s("payTypeId"));
		}
		case "loadstoreorder": {
			JsonObject order = received(order(r)), v = vender(order);
			List<JsonObject> items = new ArrayList<>();
			for (JsonObject l : objs(A(order, "lines"))) {
				int[] left = returnable(order, l);
				if (I(l, "giftFlag") == 1 || left[0] + left[1] == 0) continue;
				JsonObject item = pick(l, "goodsId", "goodsName", "spec", "bulkPrice", "bulkUnit", "packPrice", "packUnit", "packUnitQty", "salePack",
						"picUrl", "picVersion");
				item.addProperty("packQty", left[0]);
				item.addProperty("bulkQty", left[1]);
				item.addProperty("payValue", r2((left[0] * D(l, "packPrice") + left[1] * D(l, "bulkPrice")) * paidShare(l)));
				items.add(item);
			}
			return o("order", o("venderId", I(order, "venderId"), "venderName", S(v, "ename"), "contact", S(v, "contact"),
					"contactMobile", S(v, "contactMobile"), "items", items));
		}
		case "createstoreretorder": {
			JsonObject order = received(order(r));
			List<Req> goods = r.list("goods");
			if (goods.isEmpty()) throw new No("请选择退货商品");
			List<JsonObject> lines = new ArrayList<>();
			for (Req item : goods) {
				JsonObject l = objs(A(order, "lines")).stream().filter(x -> I(x, "giftFlag") == 0 && I(x, "goodsId") == item.i("goodsId")).findFirst()
						.orElseThrow(() -> new No("订单中没有该商品"));
				int[] left = returnable(order, l);
				int pack = item.i("packQty"), bulk = item.i("bulkQty");
				if (pack < 0 || bulk < 0 || pack + bulk == 0) continue;
				if (pack > left[0] || bulk > left[1]) throw new No(S(l, "goodsName") + "的退货数量超过可退数量");
				lines.add(o("goodsId", I(l, "goodsId"), "packQty", pack, "bulkQty", bulk, "notes", item.s("notes")));
			}
			if (lines.isEmpty()) throw new No("请输入退货数量");
			JsonObject ret = s.add("returns", o("sheetId", s.next("returns", "sheetId", 7001), "refSheetId", L(order, "sheetId"), "eid", eid,
					"venderId", I(order, "venderId"), "retDate", r.date("retDate").isEmpty() ? today() : r.date("retDate"), "editDate", now(),
					"status", 0, "payType", r.i("payType", 1), "lines", lines));
			priceReturn(ret);
			order.addProperty("retFlag", 1);
			s.push("sl.zdb.returnorder", eid, I(order, "venderId"), L(ret, "sheetId"), 0, "退货单" + L(ret, "sheetId") + "已提交");
			return o("sheetId", I(ret, "sheetId"));
		}
		case "queryretorder": {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject ret : mine("returns", r)) {
				if (!r.s("status").isEmpty() && I(ret, "status") != r.i("status")) continue;
				JsonObject row = pick(ret, "sheetId", "retValue", "editDate", "status");
				row.addProperty("venderName", S(vender(ret), "ename"));
				row.add("items", j(pictures(ret)));
				rows.add(row);
			}
			return page(rows, r);
		}
		case "queryretorderdetails": {
			JsonObject ret = ret(r), v = vender(ret);
			JsonObject out = pick(ret, "sheetId", "retDate", "status", "refSheetId", "venderId", "editDate", "retValue");
			out.addProperty("venderName", S(v, "ename"));
			out.addProperty("address", S(v, "address"));
			out.addProperty("contactMobile", S(v, "contactMobile"));
			out.addProperty("agentId", 0);
			out.addProperty("agentName", "");
			out.addProperty("agentSheetId", 0);
			out.addProperty("agentStatus", 0);
			List<JsonObject> items = new ArrayList<>();
			for (JsonObject l : objs(A(ret, "lines"))) {
				JsonObject item = pick(l, "packQty", "packUnit", "packPrice", "bulkQty", "bulkUnit", "bulkPrice", "goodsName", "retValue", "picUrl",
						"picVersion", "salePack", "notes");
				item.add("packSpec", l.get("spec"));
				item.add("packQtry", l.get("packQty"));
				items.add(item);
			}
			out.add("items", j(items));
			return o("retorder", out);
		}
		case "cancelstoreretorder":
			return moveReturn(ret(r), Set.of(0), 4, "退货单当前状态不能取消", "已取消");
		case "deletestoreretorder":
			return moveReturn(ret(r), Set.of(2, 3, 4, 5, 6, 7), 9, "只能删除已结束的退货单", null);
		default:
			return null;
		}
	}

	/** The page that querypaycommand names: no payment can be made here, so it reports the order unpaid. */
	String payPage(Map<String, String> q) {
		String sheetId = q.getOrDefault("sheetid", "");
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>支付</title></head>"
				+ "<body><h3>订单 " + sheetId + "</h3><p id=\"state\">支付未完成：订单未支付</p>"
				+ "<button id=\"back\" onclick=\"if(window.androidPay)window.androidPay.alipayFinishNotify('fail','" + sheetId + "')\">返回</button>"
				+ "</body></html>";
	}

	/** The pay server's part (tests only): the order is paid in full. */
	void paid(long sheetId) {
		JsonObject order = s.find("orders", "sheetId", sheetId);
		if (order == null) throw new IllegalArgumentException("no order " + sheetId);
		order.addProperty("payFlag", 2);
		order.addProperty("payMoney", D(order, "payValue"));
		s.add("payments", o("tradeNo", "T" + sheetId + "-" + (s.t("payments").size() + 1), "sheetId", sheetId, "payType", "ALIPAY",
				"orderAmount", D(order, "payValue"), "payFinishTime", now(), "status", "9"));
		if (I(order, "status") == -1) order.addProperty("status", 0);
		s.push("sl.zdb.order", I(order, "eid"), I(order, "venderId"), sheetId, I(order, "status"), "订单" + sheetId + "已支付");
	}

	/** Prices the seed's orders and returns as new ones are priced. */
	void priceSeed() {
		for (JsonObject order : s.t("orders")) {
			List<JsonObject> lines = new ArrayList<>();
			for (JsonObject l : objs(A(order, "lines")))
				lines.addAll(price(I(order, "venderId"), I(l, "goodsId"), I(l, "packQty"), I(l, "bulkQty"), I(l, "promId")));
			if (I(order, "status") >= 5 && I(order, "status") <= 7) for (JsonObject l : lines) {
				l.add("recPackQty", l.get("packQty"));
				l.add("recBulkQty", l.get("bulkQty"));
			}
			order.add("lines", j(lines));
			order.addProperty("payValue", r2(lines.stream().mapToDouble(l -> D(l, "payValue")).sum()));
			order.addProperty("payRules", I(vender(order), "payRules"));
			if (I(order, "payFlag") == 2) {
				order.addProperty("payFlag", 0);
				paid(L(order, "sheetId"));
			}
		}
		s.t("returns").forEach(this::priceReturn);
	}

	private JsonObject createOrders(Req r) {
		int eid = r.i("eid");
		JsonObject store = s.org(r);
		List<Req> orders = r.list("orders");
		if (orders.isEmpty()) throw new No("请选择要订购的商品");
		for (Req vo : orders) { // every line is checked before any order is made
			JsonObject v = s.need("orgs", "eid", vo.i("venderId"), "批发商不存在");
			if (!s.catalogue.isco(eid, I(v, "eid"))) throw new No("未与" + S(v, "ename") + "合作，不能订货");
			if (vo.list("goods").isEmpty()) throw new No("请选择要订购的商品");
			for (Req l : vo.list("goods")) {
				JsonObject g = goods(I(v, "eid"), l.i("goodsId"));
				int pack = l.i("packQty"), bulk = l.i("bulkQty");
				if (pack < 0 || bulk < 0 || pack + bulk == 0) throw new No(S(g, "goodsName") + "的订货数量必须大于0");
				if (I(g, "salePack") == 2 && bulk > 0) throw new No(S(g, "goodsName") + "只能整件订货");
				if (pack * I(g, "packUnitQty") + bulk < I(g, "minOrderQty"))
					throw new No(S(g, "goodsName") + "起订量为" + I(g, "minOrderQty") + S(g, "bulkUnit"));
			}
		}
		List<JsonObject> out = new ArrayList<>();
		for (Req vo : orders) {
			JsonObject v = s.find("orgs", "eid", vo.i("venderId"));
			List<JsonObject> lines = new ArrayList<>();
			for (Req l : vo.list("goods")) {
				lines.addAll(price(I(v, "eid"), l.i("goodsId"), l.i("packQty"), l.i("bulkQty"), l.i("promId")));
				JsonObject g = s.find("goods", "goodsId", l.i("goodsId"));
				g.addProperty("saleQty", I(g, "saleQty") + l.i("packQty") * I(g, "packUnitQty") + l.i("bulkQty"));
				s.t("carts").removeIf(x -> I(x, "eid") == eid && I(x, "goodsId") == l.i("goodsId"));
			}
			int rules = I(v, "payRules");
			JsonObject order = s.add("orders", o("sheetId", s.next("orders", "sheetId", 6001), "eid", I(store, "eid"), "userId", r.i("userId"),
					"venderId", I(v, "eid"), "billDt", now(), "deliveryDt", vo.date("deliveryDate").isEmpty() ? LocalDate.now().plusDays(1).format(DAY)
							: vo.date("deliveryDate"), "message", vo.s("message"), "payType", vo.i("payType", 1), "payRules", rules,
					"status", rules == 1 ? -1 : 0, "lines", lines, "payValue", r2(lines.stream().mapToDouble(l -> D(l, "payValue")).sum())));
			s.push("sl.zdb.order", eid, I(v, "eid"), L(order, "sheetId"), I(order, "status"), "订单" + L(order, "sheetId") + "已提交");
			out.add(o("sheetId", L(order, "sheetId"), "venderId", I(v, "eid"), "venderName", S(v, "ename"), "payValue", D(order, "payValue"),
					"payRules", rules, "timeOut", S(v, "timeOut")));
		}
		return o("orders", out);
	}

	/** One order line priced as PromPlanCalculation does, followed by its gift lines. */
	List<JsonObject> price(int venderId, int goodsId, int packQty, int bulkQty, int promId) {
		JsonObject g = goods(venderId, goodsId);
		double gross = packQty * D(g, "packPrice") + bulkQty * D(g, "bulkPrice"), pay = gross;
		JsonObject p = s.catalogue.proms(g).stream().filter(x -> promId > 0 && I(x, "promId") == promId).findFirst().orElse(null);
		int times = 1, units = bulkQty + packQty * I(g, "packUnitQty");
		boolean ok = p != null && (I(p, "preferCond") == 0 || I(p, "preferCond") == 1 && D(p, "money") <= gross
				|| I(p, "preferCond") == 2 && I(p, "qty") <= units);
		if (ok && I(p, "giftWay") == 1 && I(p, "preferCond") == 1) times = (int) Math.floor(gross / D(p, "money"));
		if (ok && I(p, "giftWay") == 1 && I(p, "preferCond") == 2) times = units / I(p, "qty");
		String notes = "";
		List<JsonObject> gifts = new ArrayList<>();
		if (ok) {
			notes = S(p, "promTitle");
			int type = I(p, "preferType");
			if (type == 1) pay = gross - D(p, "preferValue") * (I(p, "giftWay") == 0 ? 1 : times);
			if (type == 3) pay = (D(p, "preferValue") == 0 ? D(g, "packPrice") : D(p, "preferValue")) * packQty
					+ (D(p, "preferValue2") == 0 ? D(g, "bulkPrice") : D(p, "preferValue2")) * bulkQty;
			if (type == 2) for (JsonObject gift : s.catalogue.gifts(p)) {
				int qty = I(gift, "qty") * (I(p, "giftWay") == 0 ? 1 : times);
				notes += " " + S(gift, "goodsName") + " " + qty + " " + S(gift, "bulkUnit");
				if (I(p, "giftFlag") == 1) gifts.add(line(s.find("goods", "goodsId", I(gift, "goodsId")), 0, qty, I(p, "promId"), 0, 0, "赠品", 1));
			}
		}
		List<JsonObject> out = new ArrayList<>();
		out.add(line(g, packQty, bulkQty, ok ? promId : 0, r2(pay), r2(gross - pay), notes, 0));
		out.addAll(gifts);
		return out;
	}

	private JsonObject line(JsonObject g, int packQty, int bulkQty, int promId, double pay, double disc, String notes, int gift) {
		JsonObject l = pick(g, "goodsId", "goodsName", "picUrl", "picVersion", "spec", "bulkUnit", "packUnit", "packUnitQty", "salePack");
		o("packPrice", gift == 1 ? 0.0 : D(g, "packPrice"), "bulkPrice", gift == 1 ? 0.0 : D(g, "bulkPrice"), "packQty", packQty, "bulkQty", bulkQty,
				"promId", promId, "payValue", pay, "discValue", disc, "preferNotes", notes, "giftFlag", gift, "isprom", promId > 0, "recPackQty", 0,
				"recBulkQty", 0).entrySet().forEach(e -> l.add(e.getKey(), e.getValue()));
		return l;
	}

	private void priceReturn(JsonObject ret) {
		JsonObject order = s.find("orders", "sheetId", L(ret, "refSheetId"));
		double total = 0;
		for (JsonObject l : objs(A(ret, "lines"))) {
			JsonObject ol = objs(A(order, "lines")).stream().filter(x -> I(x, "giftFlag") == 0 && I(x, "goodsId") == I(l, "goodsId")).findFirst().get();
			JsonObject done = pick(ol, "goodsName", "picUrl", "picVersion", "spec", "packUnit", "bulkUnit", "packPrice", "bulkPrice", "salePack", "packUnitQty");
			done.entrySet().forEach(e -> l.add(e.getKey(), e.getValue()));
			if (!l.has("notes")) l.addProperty("notes", "");
			double value = r2((I(l, "packQty") * D(ol, "packPrice") + I(l, "bulkQty") * D(ol, "bulkPrice")) * paidShare(ol));
			l.addProperty("retValue", value);
			total += value;
		}
		ret.addProperty("retValue", r2(total));
	}

	/** What the store paid per unit of list price on the line: returns are refunded at the promotion's price. */
	private static double paidShare(JsonObject line) {
		double gross = D(line, "payValue") + D(line, "discValue");
		return gross > 0 ? D(line, "payValue") / gross : 0;
	}

	/** Pack and bulk quantities of an order line that can still be returned. */
	private int[] returnable(JsonObject order, JsonObject line) {
		int pack = I(line, "recPackQty"), bulk = I(line, "recBulkQty");
		for (JsonObject ret : s.where("returns", x -> L(x, "refSheetId") == L(order, "sheetId") && !Set.of(2, 4).contains(I(x, "status"))))
			for (JsonObject l : objs(A(ret, "lines")))
				if (I(l, "goodsId") == I(line, "goodsId")) {
					pack -= I(l, "packQty");
					bulk -= I(l, "bulkQty");
				}
		return new int[] {Math.max(pack, 0), Math.max(bulk, 0)};
	}

	private JsonObject received(JsonObject order) {
		if (I(order, "status") != 5 && I(order, "status") != 6) throw new No("订单未收货，不能退货");
		return order;
	}

	private JsonObject move(JsonObject order, Set<Integer> from, int to, String refusal, String title) {
		if (!from.contains(I(order, "status"))) throw new No(refusal);
		order.addProperty("status", to);
		if (title != null) s.push("sl.zdb.order", I(order, "eid"), I(order, "venderId"), L(order, "sheetId"), to, "订单" + L(order, "sheetId") + title);
		return o();
	}

	private JsonObject moveReturn(JsonObject ret, Set<Integer> from, int to, String refusal, String title) {
		if (!from.contains(I(ret, "status"))) throw new No(refusal);
		ret.addProperty("status", to);
		if (title != null) s.push("sl.zdb.returnorder", I(ret, "eid"), I(ret, "venderId"), L(ret, "sheetId"), to, "退货单" + L(ret, "sheetId") + title);
		return o();
	}

	/** The store's orders or returns (not deleted), newest first, filtered as the order screens ask. */
	private List<JsonObject> mine(String table, Req r) {
		String from = r.date("beginDt"), to = r.date("endDt");
		List<JsonObject> rows = s.where(table, x -> {
			String day = S(x, table.equals("orders") ? "billDt" : "editDate");
			day = day.length() >= 10 ? day.substring(0, 10) : day;
			return I(x, "eid") == r.i("eid") && I(x, "status") != 9 && (r.l("sheetId", 0) <= 0 || L(x, "sheetId") == r.l("sheetId", 0))
					&& has(S(vender(x), "ename"), r.s("venderName")) && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)
					&& objs(A(x, "lines")).stream().anyMatch(l -> has(S(l, "goodsName"), r.s("goodsName")));
		});
		rows.sort(Comparator.comparing((JsonObject x) -> S(x, table.equals("orders") ? "billDt" : "editDate")).reversed());
		return rows;
	}

	private JsonObject order(Req r) {
		JsonObject order = s.find("orders", "sheetId", r.l("sheetId", 0));
		if (order == null || I(order, "eid") != r.i("eid") || I(order, "status") == 9) throw new No("订单不存在");
		return order;
	}

	private JsonObject ret(Req r) {
		JsonObject ret = s.find("returns", "sheetId", r.l("sheetId", 0));
		if (ret == null || I(ret, "eid") != r.i("eid") || I(ret, "status") == 9) throw new No("退货单不存在");
		return ret;
	}

	private JsonObject vender(JsonObject sheet) {
		JsonObject v = s.find("orgs", "eid", I(sheet, "venderId"));
		return v == null ? new JsonObject() : v;
	}

	private List<JsonObject> pictures(JsonObject sheet) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject l : objs(A(sheet, "lines"))) out.add(pick(l, "picUrl", "picVersion"));
		return out;
	}

	private JsonObject goods(int venderId, int goodsId) {
		JsonObject g = s.need("goods", "goodsId", goodsId, "商品不存在");
		if (venderId > 0 && I(g, "venderId") != venderId) throw new No("该批发商没有此商品");
		return g;
	}

	private List<JsonObject> cart(int eid) {
		return s.where("carts", x -> I(x, "eid") == eid);
	}

	private JsonObject line(int eid, int goodsId) {
		return Accounts.first(s.where("carts", x -> I(x, "eid") == eid && I(x, "goodsId") == goodsId));
	}
}
