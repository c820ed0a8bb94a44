/*
 * Runs a push end to end: a local ShopServer and its STOMP PushBroker start first, and the device
 * is registered with the message center through an HTTP post. The registration reply is handed to
 * MessageSetUtil, and GbgbPushService is started. An order cancel is then posted to the server,
 * and the test waits for the badge and ".MSG" broadcasts. It finally checks the stored message and
 * both broadcasts' extras, and the finally block stops the service, broker and server in reverse
 * order.
 */
package com.torvodor.yoop.zdb.message.libs.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.torvodor.yoop.proto.zdb.common.response.MessageCenterRegisterResponse;
import com.torvodor.yoop.zdb.message.sqlite.MessageInfo;
import com.torvodor.yoop.zdb.message.sqlite.MessageService;
import com.torvodor.yoop.zdb.util.business.MessageSetUtil;
import com.torvodor.zdb.store.gbgb.service.impl.GbgbPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import server.PushBroker;
import server.ShopServer;

/**
 * Job 27: an order's state change on the server reaches the logged-in store through the STOMP broker; the push
 * service hands it to MyStompMessageListener, which stores it, sets the launcher badge and broadcasts it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

	@Test
	public void anOrderCancelledOnTheServerArrivesAndIsStored() throws Exception {
		// The broker is started on the server just created, so the server must exist first.
		ShopServer server = new ShopServer().start(0);
		PushBroker broker = PushBroker.start(server, 0);
		ServiceController<GbgbPushService> push = null;
		try {
			Application app = RuntimeEnvironment.getApplication();
			// The "user" preferences hold the store's eid as a string and userId as an int,
			// matching the ids used in the posts below.
			app.getSharedPreferences("user", 0).edit().putString("eid", "1001").putInt("userId", 5001).commit();
			MessageCenterRegisterResponse reg = new MessageCenterRegisterResponse();
			// Registration has to go through before the push service starts, since its reply is
			// handed to MessageSetUtil first.
			reg.splitProto(post(server, "cmd=msgcentereg&param={\"eid\":1001,\"userId\":5001,\"deviceNo\":\"d1\",\"deviceType\":\"ANDROID\"}"));
			MessageSetUtil.onMessageYoopResponse(app, reg);

			push = Robolectric.buildService(GbgbPushService.class).create().startCommand(0, 1);
			// Cancelling order 6004 for this store on the server is what produces the pushed
			// message.
			post(server, "cmd=cancelstoreorder&param={\"eid\":1001,\"userId\":5001,\"sheetId\":6004}");

			// the listener stores, badges and then broadcasts the message: wait for the broadcast
			Intent badge = null, msg = null;
			// The loop polls for up to 15 seconds in 50 ms steps and stops as soon as the ".MSG"
			// broadcast is seen, since that broadcast comes after the store and the badge.
			for (long end = System.currentTimeMillis() + 15000; msg == null && System.currentTimeMillis() < end; ) {
				Thread.sleep(50);
				// Idling the main looper runs work the listener posted there; without it the
				// broadcasts might never be sent.
				shadowOf(Looper.getMainLooper()).idle();
				// The list is copied to an array before the loop; the last matching intent of each
				// action is kept.
				for (Intent i : shadowOf(app).getBroadcastIntents().toArray(new Intent[0])) {
					if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) badge = i;
					if ((app.getPackageName() + ".MSG").equals(i.getAction())) msg = i;
				}
			}

			List<MessageInfo> stored = new MessageService(app).getPageMessageInfo(0, 10, -1, -1, "1001@5001");
			assertEquals(1, stored.size());
			assertEquals("订单6004已取消", stored.get(0).getMstext());
			assertEquals("6004", stored.get(0).getSheetId());
			assertEquals(0, stored.get(0).getMsgtype());
			assertEquals(0, stored.get(0).getSheettype());
			// The status is compared to the value the server's cancel produces; 4 is taken as
			// given.
			assertEquals(4, stored.get(0).getStatus());
			// One stored unread message gives a badge count of 1.
			assertEquals(1, badge.getIntExtra("badge_count", -1));
			assertEquals("订单6004已取消", msg.getStringExtra("msg"));
			assertEquals(0, msg.getIntExtra("Msgtype", -1));
		} finally {
			if (push != null) push.destroy();
			broker.stop();
			server.stop();
		}
	}

	/**
	 * Posts a raw form body ("cmd=...&param=...") to the server's /yoop/jsonsrv path and returns
	 * the reply body decoded as UTF-8. Closing the output stream ends the request body before the
	 * reply is read.
	 */
	private static String post(ShopServer server, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/yoop/jsonsrv").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}
}
