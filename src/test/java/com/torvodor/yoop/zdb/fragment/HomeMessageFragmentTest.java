/*
 * Drives the home screen's message tab with messages put straight into MessageService for the user
 * key "1001@5001". The tests log in by setting Session's user, open HomeActivity on the tab
 * through a Transfer extra, and then tap rows and dialogs. They check the unread count, the rows
 * left after deletes, the empty text, the list reload on the ".MSG" broadcast, and that paging
 * adds each row only once. The @After method logs out so that the singleton session does not carry
 * into other tests.
 */
package com.torvodor.yoop.zdb.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.torvodor.yoop.pulltorefresh.library.PullToRefreshListView;
import com.torvodor.yoop.zdb.HomeActivity;
import com.torvodor.yoop.zdb.OrderDetailsActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.controller.Transfer;
import com.torvodor.yoop.zdb.message.sqlite.MessageInfo;
import com.torvodor.yoop.zdb.message.sqlite.MessageService;
import com.torvodor.yoop.zdb.model.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.Device;

/** Job 28: the message tab lists the store's messages; a row opens its order, and all can be marked read or deleted. */
@RunWith(RobolectricTestRunner.class)
public class HomeMessageFragmentTest {

	/**
	 * Resets Session to the -1 ids, the same not-logged-in state that SessionTest expects before
	 * its login.
	 */
	@After
	public void logOut() {
		User none = new User();
		none.setEid(-1);
		none.setUserId(-1);
		Session.getInstance().setUser(none);
	}

	@Test
	public void openMarkAllReadAndDelete() {
		Application app = RuntimeEnvironment.getApplication();
		MessageService store = logIn();
		// Two order messages (msgtype 0) and one notice (msgtype 1) are stored; all start with
		// msstatus 0, and the count of 2 after one is opened shows these count as unread.
		store.insertMessageInfo(message(0, "6004", "订单6004已取消", "2024-05-01 10:00:00"));
		store.insertMessageInfo(message(1, "0", "五一放假通知", "2024-05-02 10:00:00"));
		store.insertMessageInfo(message(0, "6003", "订单6003已提交", "2024-05-03 10:00:00"));

		Device device = openMessageTab();
		assertTrue(device.screen(), device.screen().contains("五一放假通知"));

		// The overlay has to be closed first, or the tap would not reach the row.
		device.tap("点击任意处关闭").tap("订单6004已取消");
		assertTrue(device.current() instanceof OrderDetailsActivity);
		Transfer opened = device.current().getIntent().getParcelableExtra(Operation.BUNDLE_TURN_ACTIVITY_KEY);
		// The Transfer handed to OrderDetailsActivity carries the order number from the message's
		// sheetId "6004" as an int.
		assertEquals(6004, opened._id);
		// Three unread minus the one just opened leaves 2.
		assertEquals(2, store.getUnreadMessageInfoCount("1001@5001"));

		device.back();
		// Mark-all-read asks first; confirming drops the unread count to zero.
		device.tap("tv_allMessMarkRead").tap("dlg_choose_bt1");
		assertEquals(0, store.getUnreadMessageInfoCount("1001@5001"));

		// Each delete asks for confirmation; the row removed here is the order message
		// "订单6003已提交", and two rows are left in the store.
		device.tap("tv_del").tap("dlg_choose_bt1");
		assertFalse(device.screen().contains("订单6003已提交"));
		assertEquals(2, store.getPageMessageInfo(0, 10, -1, -1, "1001@5001").size());

		// the last message deleted, the empty text shows
		device.tap("tv_del").tap("dlg_choose_bt1").tap("tv_del").tap("dlg_choose_bt1");
		// Two more deletes empty the list, so the screen's empty text appears in place of rows.
		assertTrue(device.screen(), device.screen().contains("tv_norecord: 没有找到符合条件的消息"));
		// a push while the tab is open: the push listener stores it and broadcasts it (PushServiceTest)
		store.insertMessageInfo(message(0, "6005", "订单6005已取消", "2024-05-04 10:00:00"));
		// The action is the package name plus ".MSG"; the open tab reloads on it and shows the row
		// inserted just above.
		app.sendBroadcast(new Intent(app.getPackageName() + ".MSG"));
		device.settle();
		assertTrue(device.screen(), device.screen().contains("tv_content: 订单6005已取消"));
	}

	/** A second page comes as the person scrolls to the end; a message opened then leaves each listed once. */
	@Test
	public void aSecondPageListsEachMessageOnce() {
		MessageService store = logIn();
		// Eleven notices are stored, one per day, so paging has more than ten rows to show.
		for (int day = 1; day <= 11; day++) {
			store.insertMessageInfo(message(1, "0", "通知" + day, String.format("2024-05-%02d 10:00:00", day)));
		}
		Device device = openMessageTab().tap("点击任意处关闭");
		ListView list = ((PullToRefreshListView) device.current().findViewById(R.id.plv_msglist)).getRefreshableView();
		// Scrolling to row 9 reaches the end of the first page and makes the tab load the next
		// one; settle lets that load finish.
		list.setSelection(9);
		device.settle();
		device.tap("通知2");
		// After opening a message from the second page, 11 rows remain: the list is refreshed, not
		// appended to twice.
		assertEquals(11, list.getAdapter().getCount());
	}

	/** Shop 1001's user 5001 logs in; the store holds the messages for "1001@5001". */
	private static MessageService logIn() {
		User user = new User();
		user.setEid(1001);
		user.setUserId(5001);
		Session.getInstance().setUser(user);
		return new MessageService(RuntimeEnvironment.getApplication());
	}

	/** Opens the home screen on its message tab. */
	private static Device openMessageTab() {
		Transfer t = new Transfer();
		t._stateCode = ".fragment.HomeMessageFragment";
		Bundle extras = new Bundle();
		extras.putParcelable(Operation.BUNDLE_TURN_ACTIVITY_KEY, t);
		return Device.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtras(extras));
	}

	private static MessageInfo message(int msgtype, String sheetId, String text, String opTime) {
		MessageInfo info = new MessageInfo();
		info.setMsgtype(msgtype);
		info.setSheetId(sheetId);
		// Order messages get sheettype 0 and notices -1, following their msgtype.
		info.setSheettype(msgtype == 0 ? 0 : -1);
		info.setMstext(text);
		info.setOpTime(opTime);
		info.setMsstatus(0);
		info.setMsUser("1001@5001");
		return info;
	}
}
