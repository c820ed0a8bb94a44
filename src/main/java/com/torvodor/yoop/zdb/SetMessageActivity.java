/*
 * Message settings screen. Four checkboxes mirror boolean preferences and write back on every
 * toggle. A time row shows and edits the quiet period through SetTimeDialog. A clear action
 * deletes all stored messages after confirmation. Clearing also resets the bottom bar count and
 * the launcher badge to zero, and asks the listener registered through the static setter, if any,
 * to reload its list.
 */
package com.torvodor.yoop.zdb;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.yoop.zdb.dialog.ChooseDialog;
import com.torvodor.yoop.zdb.dialog.SetTimeDialog;
import com.torvodor.yoop.zdb.message.client.RefreshMessageDataListener;
import com.torvodor.yoop.zdb.message.sqlite.MessageService;
import com.torvodor.yoop.zdb.shortcutbadger.ShortcutBadger;
import com.torvodor.yoop.zdb.ui.BottomBar;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.PreferManagerUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

/**
 * 消息设置：接收消息、单据状态、活动、公告四个开关，免打扰时段(SetTimeDialog)，清空消息；
 * 开关与时段存在首选项中，由消息监听(MyStompMessageListener)读取
 */
public class SetMessageActivity extends BaseActivity {

	/** 消息页：清空消息后刷新列表 */
	private static RefreshMessageDataListener refreshMessageDataListener;

	@ViewInject(R.id.set_msg_cb_accept)
	private CheckBox cb_accept;

	@ViewInject(R.id.set_msg_cb_bill)
	private CheckBox cb_bill;

	@ViewInject(R.id.set_msg_cb_event)
	private CheckBox cb_event;

	@ViewInject(R.id.set_msg_cb_notice)
	private CheckBox cb_notice;

	@ViewInject(R.id.set_msg_tv_time)
	private TextView tv_time;

	/**
	 * The field is static, so the message page can register before this screen exists. It holds
	 * only the last listener set, and passing null turns off the refresh after clearing.
	 */
	public static void setRefreshMessageDataListener(RefreshMessageDataListener listener) {
		refreshMessageDataListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_message);
		ViewUtils.inject(this);
		Base.getInstance().initHeadView(this, getString(R.string.title_activity_set_message), false, true);

		// Each switch reads and writes its own preference key, and every switch defaults to false
		// when nothing is stored.
		initSwitch(cb_accept, Constant.PREFERENCE_KEY.IS_ACCEPT_MESSAGE);
		initSwitch(cb_bill, Constant.PREFERENCE_KEY.IS_ACCEPT_BILL_STATE);
		initSwitch(cb_event, Constant.PREFERENCE_KEY.IS_ACCEPT_EVENT);
		initSwitch(cb_notice, Constant.PREFERENCE_KEY.IS_ACCEPT_NOTICE);
		showTime();
	}

	/**
	 * 开关显示首选项的值(默认与读取处相同)，改动即保存
	 */
	private void initSwitch(CheckBox cb, final String key) {
		// The checked state is set before the listener is attached, so loading the saved value
		// does not write it back.
		cb.setChecked(PreferManagerUtil.getPreferBool(key, false));
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Every toggle is saved at once, and this screen has no separate save step.
				PreferManagerUtil.setPreferString(key, isChecked);
			}
		});
	}

	private void showTime() {
		String start = PreferManagerUtil.getPreferString(Constant.PREFERENCE_KEY.IS_ACCEPT_MESSAGE_START_TIME,
				Constant.PREFERENCE_KEY.IS_ACCEPT_MESSAGE_START_TIME_DEFAULT);
		String end = PreferManagerUtil.getPreferString(Constant.PREFERENCE_KEY.IS_ACCEPT_MESSAGE_END_TIME,
				Constant.PREFERENCE_KEY.IS_ACCEPT_MESSAGE_END_TIME_DEFAULT);
		// Start and end are shown as hours. For example, a start of "22" and an end of "8" display
		// as 每日22:00 - 次日8:00.
		tv_time.setText("每日" + start + ":00 - 次日" + end + ":00");
	}

	/**
	 * 免打扰时段
	 */
	@OnClick(R.id.set_msg_rl_time)
	public void setTime(View v) {
		SetTimeDialog dialog = new SetTimeDialog(this);
		dialog.setOnItemOKDateLister(new SetTimeDialog.OnItemOKDate() {
			@Override
			public void onItemOKDate(String start, String end) {
				// Both ends are stored before showTime reads them back, so the label always
				// matches what was just saved.
				PreferManagerUtil.setPreferString(Constant.PREFERENCE_KEY.IS_ACCEPT_MESSAGE_START_TIME, start);
				PreferManagerUtil.setPreferString(Constant.PREFERENCE_KEY.IS_ACCEPT_MESSAGE_END_TIME, end);
				showTime();
			}
		});
		dialog.show();
	}

	/**
	 * 清空消息
	 */
	@OnClick(R.id.set_msg_tv_clear)
	public void clearMessage(View v) {
		ChooseDialog cd = new ChooseDialog(this, "您确定要清空所有消息吗？");
		cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
			@Override
			public void onClickChoose(int reuslt) {
				// Result 0 is taken as the confirm choice, and any other result leaves the
				// messages untouched.
				if (reuslt == 0) {
					// Counters, badge and listener are updated only when the delete reports
					// success, so after a failed delete the displayed counts stay as they were.
					if (new MessageService(SetMessageActivity.this).deleteAllMessageInfo()) {
						BottomBar.setMsgnum(0);
						ShortcutBadger.applyCount(SetMessageActivity.this, 0);
						ToastShow.showToast(SetMessageActivity.this, R.string.clear_all_msg_success, Toast.LENGTH_SHORT);
						if (refreshMessageDataListener != null) {
							refreshMessageDataListener.refreshData();
						}
					}
				}
			}
		});
		cd.show();
	}
}
