/*
 * Checks the message settings screen end to end: a stored message is inserted, the screen is
 * started, the bill switch and quiet-hours dialog are tapped, and the preferences they write are
 * read back. Clearing is confirmed, then the store is checked for emptiness and the refresh
 * listener for one call.
 */
package com.torvodor.yoop.zdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.torvodor.yoop.zdb.message.client.RefreshMessageDataListener;
import com.torvodor.yoop.zdb.message.sqlite.MessageInfo;
import com.torvodor.yoop.zdb.message.sqlite.MessageService;
import com.torvodor.yoop.zdb.util.PreferManagerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.Device;

/** Job 29: the message settings are kept where the message listener and SetTimeDialog read them; clearing empties the list. */
@RunWith(RobolectricTestRunner.class)
public class SetMessageActivityTest {

	@Test
	public void switchesQuietHoursAndClear() {
		Application app = RuntimeEnvironment.getApplication();
		// A one-element array lets the anonymous listener below count calls, because a captured
		// local must be effectively final.
		final int[] refreshed = {0};
		// The listener is static on SetMessageActivity, so it outlives this test and is set back
		// to null at the end.
		SetMessageActivity.setRefreshMessageDataListener(new RefreshMessageDataListener() {
			@Override
			public void refreshData() {
				refreshed[0]++;
			}
		});
		MessageInfo info = new MessageInfo();
		info.setMstext("五一放假通知");
		info.setMsUser("1001@5001");
		// One message is stored first so that clearing has something to remove and the size check
		// below proves it.
		new MessageService(app).insertMessageInfo(info);

		Device device = Device.start(new Intent(app, SetMessageActivity.class));
		device.tap("set_msg_cb_bill");
		// Tapping the checkbox flips it from its unchecked default, so the stored flag must now be
		// true.
		assertTrue(PreferManagerUtil.getPreferBool("is_accept_bill_state", false));

		device.tap("set_msg_rl_time");
		// The dialog shows the default quiet hours before anything is chosen; confirming keeps
		// them.
		assertTrue(device.screen(), device.screen().contains("每日22:00"));
		device.tap("ok");
		// Both hours are stored as strings without minutes, so the default span is kept as "22"
		// and "8".
		assertEquals("22", PreferManagerUtil.getPreferString("is_accept_message_start_time", null));
		assertEquals("8", PreferManagerUtil.getPreferString("is_accept_message_end_time", null));

		// The clear button only asks; dlg_choose_bt1 confirms, and only then is the store emptied.
		device.tap("set_msg_tv_clear").tap("dlg_choose_bt1");
		assertEquals(0, new MessageService(app).getAllMessageInfo().size());
		// A single clear notifies the listener once, so a count of 2 would mean a duplicate
		// refresh.
		assertEquals(1, refreshed[0]);
		SetMessageActivity.setRefreshMessageDataListener(null);
	}
}
