/*
 * Part of the working replacement of the shop's servers (see ShopServer): logins, SMS codes, passwords, store
 * registration and data, areas, the message-centre registration, vendors' cooperation, and the switcher.
 */
package server;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.*;

import static server.ShopServer.*;

final class Accounts implements ShopServer.Area {
	private final ShopServer s;
	private final Random random = new Random();

	Accounts(ShopServer s) {
		this.s = s;
	}

	@Override
	public JsonObject on(String cmd, Req r) {
		switch (cmd) {
		case "login": {
			JsonObject org = s.need("orgs", "eid", r.i("eid"), "企业编码不存在");
			String name = r.s("loginName").isEmpty() ? r.s("mobile") : r.s("loginName");
			JsonObject u = first(s.where("users", x -> I(x, "eid") == I(org, "eid") && !name.isEmpty()
					&& (name.equals(S(x, "loginName")) || name.equals(S(x, "mobilePhone")))));
			if (u == null) throw new No("用户不存在");
			if (S(u, "password").isEmpty() || !S(u, "password").equals(r.s("password"))) throw new No("密码错误");
			return o("user", user(u));
		}
		case "loginlog":
			s.add("logs", r.json.deepCopy()).addProperty("time", now());
			return o();
		case "getsmscode": {
			String phone = r.s("mobilePhone");
			int type = r.i("reqtype");
			if (!phone.matches("1\\d{10}")) throw new No("手机号码格式不正确");
			boolean known = byPhone(phone) != null;
			if (type == 1 && known) throw new No("该手机号已注册");
			if ((type == 2 || type == 9) && !known) throw new No("该手机号未注册"); // 9: the bound phone gets the code for its change
			String code = String.format("%06d", random.nextInt(1000000));
			s.t("smsCodes").removeIf(x -> S(x, "mobilePhone").equals(phone) && I(x, "reqtype") == type);
			s.add("smsCodes", o("mobilePhone", phone, "reqtype", type, "code", code, "checked", false,
					"expires", Instant.now().getEpochSecond() + I(s.conf, "smsValidSeconds")));
			// The code only goes to standard output here, not to the phone as a text message.
			System.out.println("SMS to " + phone + ": 您的验证码是 " + code + " (reqtype " + type + ")");
			return o("expiredtime", I(s.conf, "smsSeconds"));
		}
		case "checksmscode":
			check(r.s("mobilePhone"), r.i("reqtype"), r.s("smsCode")).addProperty("checked", true);
			return o();
		case "resetpassword": {
			String phone = r.s("mobilePhone");
			JsonObject sms = first(s.where("smsCodes", x -> S(x, "mobilePhone").equals(phone) && I(x, "reqtype") == 2));
			if (sms == null || !sms.get("checked").getAsBoolean()) throw new No("请先验证短信验证码");
			if (r.s("newPwd").isEmpty()) throw new No("请输入新密码");
			JsonObject u = first(s.where("users", x -> S(x, "mobilePhone").equals(phone) && (r.i("eid") <= 0 || I(x, "eid") == r.i("eid"))));
			if (u == null) throw new No("该手机号未注册");
			u.addProperty("password", r.s("newPwd"));
			s.t("smsCodes").remove(sms);
			return o("eid", I(u, "eid"));
		}
		case "modifypassword": {
			JsonObject u = me(r);
			if (!S(u, "password").equals(r.s("password"))) throw new No("原密码错误");
			if (r.s("newPwd").isEmpty()) throw new No("请输入新密码");
			u.addProperty("password", r.s("newPwd"));
			return o();
		}
		case "modifymobilephone": {
			JsonObject u = me(r);
			String phone = r.s("newMobilePhone");
			if (!phone.matches("1\\d{10}")) throw new No("手机号码格式不正确");
			if (byPhone(phone) != null) throw new No("该手机号已注册");
			JsonObject sms = check(S(u, "mobilePhone"), r.i("reqtype", 9), r.s("smsCode"));
			JsonObject org = s.find("orgs", "eid", I(u, "eid"));
			if (org != null && S(org, "mobilePhone").equals(S(u, "mobilePhone"))) org.addProperty("mobilePhone", phone);
			u.addProperty("mobilePhone", phone);
			s.t("smsCodes").remove(sms);
			return o();
		}
		case "loadstore": {
			String phone = r.s("mobilePhone");
			if (byPhone(phone) != null) throw new No("该手机号已注册，请直接登录");
			JsonObject org = r.i("eid") > 0 ? s.find("orgs", "eid", r.i("eid")) : null;
			if (org == null) org = first(s.where("orgs", x -> I(x, "orgType") != 20
					&& (S(x, "mobilePhone").equals(phone) || S(x, "contactMobile").equals(phone))));
			if (org == null) // a shop the salesmen do not know yet: a pending store, of no type until the shop picks one, that modifystore fills in
			{
				long eid = 1001;
				while (s.find("orgs", "eid", eid) != null) eid++;
				org = s.add("orgs", o("eid", eid, "orgType", 0, "mobilePhone", phone, "contactMobile", phone));
			}
			JsonObject store = pick(org, "eid", "ename", "areaId", "address", "contact", "contactMobile", "manager", "orgType", "picUrl",
					"baiduAddr", "latitude", "longitude");
			store.addProperty("areaName", areaName(I(org, "areaId")));
			return o("store", store);
		}
		case "modifystore": {
			JsonObject org = s.org(r);
			if (r.s("ename").isEmpty()) throw new No("请输入店名");
			for (String k : new String[] {"ename", "contact", "contactMobile", "mobilePhone", "manager", "address", "picUrl"})
				org.addProperty(k, r.s(k));
			org.addProperty("baiduAddr", r.s("baiduAdder"));
			org.addProperty("latitude", r.d("latitude"));
			org.addProperty("longitude", r.d("longitude"));
			if (r.i("areaId") > 0) org.addProperty("areaId", r.i("areaId"));
			org.addProperty("orgType", r.i("orgType") > 0 ? r.i("orgType") : 31);
			JsonObject u = first(s.where("users", x -> I(x, "eid") == I(org, "eid") && I(x, "userType") == 0));
			if (u == null) u = s.add("users", o("userId", s.next("users", "userId", 5001), "eid", I(org, "eid"), "loginName", r.s("mobilePhone"),
					"mobilePhone", r.s("mobilePhone"), "realName", r.s("manager"), "userType", 0));
			return o("user", pick(u, "eid", "userId", "loginName", "email", "telePhone"));
		}
		case "addstoreuser": {
			JsonObject u = me(r);
			String name = r.s("loginName");
			if (name.isEmpty() || r.s("pswd").isEmpty()) throw new No("请输入用户名和密码");
			if (!s.where("users", x -> x != u && I(x, "eid") == I(u, "eid") && name.equals(S(x, "loginName"))).isEmpty())
				throw new No("用户名已存在");
			u.addProperty("loginName", name);
			u.addProperty("password", r.s("pswd"));
			for (String k : new String[] {"mobilePhone", "telePhone", "email", "picUrl"})
				if (!r.s(k).isEmpty()) u.addProperty(k, r.s(k));
			return o();
		}
		case "querystoreinfo": {
			JsonObject org = s.org(r);
			JsonObject store = pick(org, "mobilePhone", "areaId", "address", "contactTele", "contact", "manager", "contactMobile", "email",
					"picUrl", "latitude", "longitude", "baiduAddr");
			store.addProperty("venderName", S(org, "ename"));
			store.addProperty("areaName", areaName(I(org, "areaId")));
			return o("store", store);
		}
		case "modifystoreinfo": {
			JsonObject org = s.org(r);
			if (r.g("storeName") != null && r.s("storeName").isEmpty()) throw new No("请输入店名");
			String[][] keys = {{"storeName", "ename"}, {"address", "address"}, {"contact", "contact"}, {"contactTele", "contactTele"},
					{"email", "email"}, {"baiduaddress", "baiduAddr"}, {"picUrl", "picUrl"}, {"manager", "manager"}, {"contactMobile", "contactMobile"}};
			for (String[] k : keys) if (r.g(k[0]) != null) org.addProperty(k[1], r.s(k[0]));
			if (r.i("areaId") > 0) org.addProperty("areaId", r.i("areaId"));
			if (r.g("latitude") != null) org.addProperty("latitude", r.d("latitude"));
			if (r.g("longitude") != null) org.addProperty("longitude", r.d("longitude"));
			return o();
		}
		case "queryarealist": {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject a : s.where("areas", x -> I(x, "parentId") == r.i("parentId"))) rows.add(pick(a, "areaId", "areaName"));
			return o("rows", rows);
		}
		case "msgcentereg": {
			String token = "T" + r.i("eid") + "-" + r.i("userId") + "-" + Math.abs(r.s("deviceNo").hashCode());
			s.t("devices").removeIf(x -> S(x, "deviceNo").equals(r.s("deviceNo")));
			s.add("devices", o("deviceNo", r.s("deviceNo"), "deviceType", r.s("deviceType"), "eid", r.i("eid"), "userId", r.i("userId"), "appToken", token));
			JsonObject mq = s.conf.getAsJsonObject("mq");
			return o("appToken", token, "channelId", destination(r.i("eid")), "mqUser", S(mq, "user"), "mqPassword", S(mq, "password"),
					"mqServiceHost", s.mqHost, "mqServicePort", s.mqPort);
		}
		case "queryvenderinfo": {
			JsonObject v = null;
			for (String part : r.s("vender").split("_")) {
				JsonObject x = part.matches("\\d+") ? s.find("orgs", "eid", Long.parseLong(part)) : null;
				if (x != null && I(x, "orgType") == 20) v = x;
			}
			if (v == null) throw new No("未找到该批发商");
			JsonObject coop = coop(r.i("eid"), I(v, "eid"));
			JsonObject out = pick(v, "address", "contact", "contactMobile", "manager", "managerMobile", "picUrl", "saler", "salerId");
			out.addProperty("venderId", I(v, "eid"));
			out.addProperty("venderName", S(v, "ename"));
			out.addProperty("areaName", areaName(I(v, "areaId")));
			out.addProperty("status", coop == null ? 3 : I(coop, "status"));
			// with no cooperation yet: 4 when a salesman's scanned code (≥3 parts) brought the store here, else 1 (the store applies)
			out.addProperty("source", coop != null ? I(coop, "source") : r.s("vender").split("_").length >= 3 ? 4 : 1);
			if (coop != null && I(coop, "salerId") > 0) {
				out.addProperty("saler", S(coop, "saler"));
				out.addProperty("salerId", I(coop, "salerId"));
			}
			return out;
		}
		case "createcoopapply": {
			JsonObject v = s.need("orgs", "eid", r.i("venderId"), "未找到该批发商");
			JsonObject coop = coop(r.i("eid"), I(v, "eid"));
			if (coop != null && I(coop, "status") == 1) throw new No("已是合作批发商");
			if (coop != null && I(coop, "status") == 2) throw new No("已申请合作，请等待批发商审核");
			if (coop == null) coop = s.add("coops", o("eid", r.i("eid"), "venderId", I(v, "eid")));
			coop.addProperty("status", 2);
			coop.addProperty("source", r.i("source"));
			coop.addProperty("salerId", r.i("salerId") > 0 ? r.i("salerId") : I(v, "salerId"));
			coop.addProperty("saler", S(v, "saler"));
			return o();
		}
		default:
			return null;
		}
	}

	/** The switcher: every server of the app is this one. */
	JsonObject switcher(String name, Req r) {
		String me = s.baseUrl();
		switch (name) {
		case "getAccessInfo":
			if (r.i("eid") > 0 && s.find("orgs", "eid", r.i("eid")) == null) return o("retCode", "E0001", "retMsg", "企业编码不存在");
			return o("retCode", "S0000", "retMsg", "success", "obj", o("appServerInfo", me, "fileServerInfo", me));
		case "getAccessInfoByMobileno": {
			String phone = r.s("mobileNo");
			Set<Integer> eids = new LinkedHashSet<>();
			s.where("users", x -> S(x, "mobilePhone").equals(phone)).forEach(x -> eids.add(I(x, "eid")));
			s.where("orgs", x -> I(x, "orgType") == 31 && (S(x, "mobilePhone").equals(phone) || S(x, "contactMobile").equals(phone)))
					.forEach(x -> eids.add(I(x, "eid")));
			List<JsonObject> obj = new ArrayList<>();
			for (int eid : eids) obj.add(o("eid", eid, "siteId", I(s.conf, "siteId"), "appServerInfo", me, "fileServerInfo", me));
			return o("retCode", "S0000", "retMsg", "success", "obj", obj);
		}
		case "getAccessInfoByAreaid":
			if (s.find("areas", "areaId", r.i("areaid")) == null) return o("retCode", "E0002", "retMsg", "该地区未开通服务");
			return o("retCode", "S0000", "retMsg", "success", "obj", o("appServerInfo", me, "fileServerInfo", me, "siteId", I(s.conf, "siteId")));
		case "getAreaList": {
			List<JsonObject> obj = new ArrayList<>();
			for (JsonObject a : s.where("areas", x -> I(x, "parentId") == r.i("pAreaid")))
				obj.add(o("id", I(a, "areaId"), "name", S(a, "areaName"), "lev", I(a, "lev")));
			return o("retCode", "S0000", "retMsg", "success", "obj", obj);
		}
		default:
			return o("retCode", "E9999", "retMsg", "unknown service " + name);
		}
	}

	JsonObject user(JsonObject u) {
		JsonObject org = s.find("orgs", "eid", I(u, "eid"));
		JsonObject out = pick(u, "eid", "userId", "loginName", "realName", "sex", "mobilePhone", "telePhone", "email", "picUrl", "picVersion", "userType");
		out.addProperty("venderName", S(org, "ename"));
		out.addProperty("address", S(org, "address"));
		out.addProperty("orgType", I(org, "orgType"));
		out.addProperty("manager", S(org, "manager"));
		out.addProperty("managerMobile", S(org, "managerMobile"));
		return out;
	}

	private JsonObject me(Req r) {
		JsonObject u = s.need("users", "userId", r.i("userId"), "用户不存在，请重新登录");
		if (I(u, "eid") != r.i("eid")) throw new No("用户不存在，请重新登录");
		return u;
	}

	private JsonObject byPhone(String phone) {
		return first(s.where("users", x -> !phone.isEmpty() && S(x, "mobilePhone").equals(phone)));
	}

	private JsonObject check(String phone, int type, String code) {
		JsonObject sms = first(s.where("smsCodes", x -> S(x, "mobilePhone").equals(phone) && I(x, "reqtype") == type));
		if (sms == null) throw new No("请先获取验证码");
		if (L(sms, "expires") < Instant.now().getEpochSecond()) throw new No("验证码已过期，请重新获取");
		if (!S(sms, "code").equals(code)) throw new No("验证码错误");
		return sms;
	}

	JsonObject coop(int eid, int venderId) {
		return first(s.where("coops", x -> I(x, "eid") == eid && I(x, "venderId") == venderId));
	}

	String areaName(int areaId) {
		JsonObject a = s.find("areas", "areaId", areaId);
		return a == null ? "" : S(a, "areaName");
	}

	static JsonObject first(List<JsonObject> rows) {
		return rows.isEmpty() ? null : rows.get(0);
	}
}
