package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvodor.yoop.proto.zdb.common.response.UserLoginResponse;
import com.torvodor.yoop.zdb.analysis.request.BaseBean;
import com.torvodor.yoop.zdb.util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The replacement servers answer the app's own requests: a login, and the refusals the order jobs rest on. */
public class ShopServerTest {

	/** The fields of the app's LoginBean (eid is sent as a string). */
	static class Login extends BaseBean {
		String eid = "1001";
		String loginName = "boss";
		String password;

		Login(String password) {
			this.password = password;
		}
	}

	private ShopServer server;

	@Before
	public void start() throws Exception {
		server = new ShopServer().start(0);
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void loginChecksThePassword() throws Exception {
		UserLoginResponse ok = new UserLoginResponse();
		ok.splitProto(post(Constant.createRequestParam(Constant.I_LOGIN, new Login("123456"))));
		assertTrue(ok.getMessage(), ok.isSuccess());
		assertEquals(1001, ok.getUser().getEid());
		assertEquals(5001, ok.getUser().getUserId());

		UserLoginResponse refused = new UserLoginResponse();
		refused.splitProto(post(Constant.createRequestParam(Constant.I_LOGIN, new Login("wrong"))));
		assertFalse(refused.isSuccess());
		assertEquals("密码错误", refused.getMessage());
	}

	@Test
	public void ordersArePricedWithTheirPromotionAndReturnsStopAtWhatWasReceived() throws Exception {
		// 1 pack at 96 + 2 bags at 8.5 = 113; "100 off 10" applies once
		JsonObject order = json(post("cmd=createstoreorder&param={\"eid\":1001,\"userId\":5001,\"orders\":[{\"venderId\":2001,"
				+ "\"goods\":[{\"goodsId\":3001,\"packQty\":1,\"bulkQty\":2,\"promId\":4001}]}]}"));
		assertEquals(103.0, order.getAsJsonArray("orders").get(0).getAsJsonObject().get("payValue").getAsDouble(), 0.001);

		// order 6001 received 10 bags of goods 3002
		String ret = "cmd=createstoreretorder&param={\"eid\":1001,\"userId\":5001,\"venderId\":2001,\"sheetId\":6001,"
				+ "\"goods\":[{\"goodsId\":3002,\"packQty\":0,\"bulkQty\":%d}]}";
		assertEquals(0, json(post(String.format(ret, 6))).get("retCode").getAsInt());
		JsonObject refused = json(post(String.format(ret, 5)));
		assertEquals(-1, refused.get("retCode").getAsInt());
		assertEquals("禾香夹心饼干的退货数量超过可退数量", refused.get("message").getAsString());
	}

	private String post(String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "//yoop/jsonsrv").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, c.getResponseCode());
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static JsonObject json(String text) {
		return JsonParser.parseString(text).getAsJsonObject();
	}
}
