/*
 * Hosts three tab pages as fragments in act_hm_main_content. goFragment sends a turn command
 * through Operation and records the matching tab in curTab, and onResume puts that tab back on the
 * bar. The order tab opens another activity instead and never becomes curTab. A receiver for the
 * app's message broadcast refreshes the unread count, plays a sound and reloads a message page
 * that is showing. Back presses pop the fragment stack, and activity results go straight to the
 * current fragment.
 */
package com.torvodor.yoop.zdb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tencent.tauth.Tencent;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.controller.Transfer;
import com.torvodor.yoop.zdb.dialog.GuideDialog;
import com.torvodor.yoop.zdb.fragment.BaseFragment;
import com.torvodor.yoop.zdb.message.client.RefreshMessageDataListener;
import com.torvodor.yoop.zdb.message.sqlite.MessageService;
import com.torvodor.yoop.zdb.ui.BottomBar;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.FirstStartUpUtil;
import com.torvodor.yoop.zdb.util.PlaySoundUtil;
import com.torvodor.yoop.zdb.util.business.LoginUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;

/**
 * 首页：底部四个标签（首页、订单、消息、我的），各页为 R.id.act_hm_main_content 中的 fragment
 */
public class HomeActivity extends BaseActivity implements BottomBar.OnItemChangedListener {

	/**
	 * Also the key for the first-start check that decides whether the guide dialog is shown.
	 */
	public static final String TAG = "HomeActivity";

	/** QQ 分享（关于页使用） */
	public static Tencent mTencent;

	private static final String QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER";

	/**
	 * These are suffixes: goFragment prefixes Constant.PACKAGENAME, and tabOf matches a full class
	 * name by its suffix.
	 */
	private static final String FRM_GENERAL = ".fragment.HomeGeneralFragment";
	private static final String FRM_MESSAGE = ".fragment.HomeMessageFragment";
	private static final String FRM_PERSONAL = ".fragment.HomePersonalFragment";

	@ViewInject(R.id.act_hm_bottombar)
	private BottomBar bottomBar;

	private PlaySoundUtil playSoundUtil;

	private BroadcastReceiver msgReceiver;

	/** 当前标签 */
	private int curTab = BottomBar.TAG_0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_home);
		ViewUtils.inject(this);

		mTencent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());
		playSoundUtil = new PlaySoundUtil(this);
		bottomBar.setOnItemChangedListener(this);

		// 推送消息（MyStompMessageListener 广播）
		msgReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				onPushMessage();
			}
		};
		// The action is built from the package name, so only broadcasts named for this app match
		// it.
		IntentFilter filter = new IntentFilter(getPackageName() + ".MSG");
		// On API 33 and later the receiver is registered as not exported, so only this app's own
		// broadcasts reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(msgReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(msgReceiver, filter);
		}

		// At launch the general page is the default unless the intent's Transfer names another
		// fragment.
		turnFragment(getIntent(), FRM_GENERAL);

		// The guide dialog appears only when FirstStartUpUtil reports a first start for this TAG.
		if (FirstStartUpUtil.firstStartUp(this, TAG)) {
			GuideDialog dg = new GuideDialog(this, R.layout.dlg_guide_homegeneralgragment);
			dg.show();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent instead of the launch intent.
		setIntent(intent);
		// 重新登录后回到登录前的页面；无 Transfer 时保留当前页
		turnFragment(intent, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从订单等界面返回时恢复当前页的标签
		bottomBar.setItemStadus(curTab);
		// The unread count is read again on every resume, because messages may have been read on
		// other screens.
		showMsgnum();
	}

	@Override
	protected void onDestroy() {
		// This matches the registerReceiver call in onCreate, so the receiver lives exactly as
		// long as the activity.
		unregisterReceiver(msgReceiver);
		super.onDestroy();
	}

	/**
	 * 打开启动时 Transfer._stateCode 指定的 fragment（如 ".fragment.HomePersonalFragment"）
	 */
	private void turnFragment(Intent intent, String defaultName) {
		// Precedence: a non-null Transfer._stateCode wins over defaultName; with neither, the
		// current page is left as it is.
		String fragmentname = defaultName;
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			Transfer t = bundle.getParcelable(Operation.BUNDLE_TURN_ACTIVITY_KEY);
			if (t != null && t._stateCode != null) {
				fragmentname = t._stateCode;
			}
		}
		if (fragmentname != null) {
			goFragment(fragmentname);
		}
	}

	/**
	 * 在 act_hm_main_content 中切换 fragment
	 */
	private void goFragment(String fragmentname) {
		// For example, FRM_MESSAGE becomes PACKAGENAME + ".fragment.HomeMessageFragment", which is
		// compared with the current fragment's class name.
		String name = Constant.PACKAGENAME + fragmentname;
		BaseFragment current = getCurrentFragment();
		// If that page is already added and current, nothing happens: no new fragment is created
		// and the bar is not touched.
		if (current != null && current.isAdded() && current.getClass().getName().equals(name)) {
			return;
		}
		// The tab is set before the turn command is sent, so the bar already shows the new page
		// while it loads.
		curTab = tabOf(name);
		bottomBar.setItemStadus(curTab);
		Command cmd = new Command(0);
		cmd.getTransfer()._target_fragment_name = name;
		// The container must be set on Operation before sendTurnFragmentCmd, which places the
		// fragment into it.
		Operation.getInstance().setHandlerFragmentParam(R.id.act_hm_main_content, false);
		Operation.getInstance().sendTurnFragmentCmd(this, cmd);
	}

	private int tabOf(String name) {
		// Any name that is neither the message page nor the personal page, including the general
		// page, maps to TAG_0.
		if (name.endsWith(FRM_MESSAGE)) {
			return BottomBar.TAG_2;
		} else if (name.endsWith(FRM_PERSONAL)) {
			return BottomBar.TAG_3;
		}
		return BottomBar.TAG_0;
	}

	@Override
	public void onItemChanged(int index, int id) {
		switch (index) {
		case BottomBar.TAG_0:
			goFragment(FRM_GENERAL);
			break;
		case BottomBar.TAG_1:
			// The order tab changes neither curTab nor the fragment; onResume resets the bar when
			// the order screen returns.
			toHomeOrder();
			break;
		case BottomBar.TAG_2:
			goFragment(FRM_MESSAGE);
			break;
		case BottomBar.TAG_3:
			goFragment(FRM_PERSONAL);
			break;
		default:
			break;
		}
	}

	/** 订单：采购订单列表，未登录时跳转登录页面 */
	private void toHomeOrder() {
		// Logged in opens HomeOrderActivity with orderType 0; otherwise the login screen opens and
		// the current page is kept.
		if (LoginUtil.CheckLogin()) {
			Intent intent = new Intent(this, HomeOrderActivity.class);
			intent.putExtra("orderType", 0);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 扫码（1000）、登录（1）等结果交给当前 fragment（fragment 发出的请求码高16位是 fragment 序号；
	 * 退出登录时发出请求的 fragment 已移除，不能交给 FragmentActivity 按序号分发）
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super is not called, so results never go through the framework's index-based dispatch
		// and only the current fragment receives them.
		BaseFragment current = getCurrentFragment();
		if (current != null) {
			// The mask keeps the low 16 bits: for example 0x00030001 becomes 1, the code the
			// fragment used when it started the activity.
			current.onActivityResult(requestCode & 0xffff, resultCode, data);
		}
	}

	/**
	 * 返回键先交给当前 fragment；未处理时回到上一个 fragment，只剩一个时关闭首页
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		BaseFragment current = getCurrentFragment();
		// The current fragment gets every key first; a true return ends handling here.
		if (current != null && current.onKeyDown(keyCode, event)) {
			return true;
		}
		// With only one fragment on the stack, this falls through to the default back action,
		// which closes the home screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && getStackFragments().size() > 1) {
			// pop removes the top fragment, so peek then returns the one beneath it, which is
			// shown again.
			BaseFragment top = getStackFragments().pop();
			BaseFragment last = getStackFragments().peek();
			// commitAllowingStateLoss lets this run even after the activity state has been saved,
			// at the cost of losing the change if the activity is recreated.
			getSupportFragmentManager().beginTransaction().remove(top).show(last)
					.commitAllowingStateLoss();
			// Both the last and the current fragment are set to the revealed page so later turns
			// and key handling see it as current.
			setLastFragment(last);
			setCurrentFragment(last);
			// The tab is worked out again from the revealed fragment's class name.
			curTab = tabOf(last.getClass().getName());
			bottomBar.setItemStadus(curTab);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 底部消息标签上显示当前用户的未读消息条数
	 */
	private int showMsgnum() {
		// The message key is built only when a user is logged in; for eid 2001 and userId 5 it is
		// "2001@5".
		String msUser = "";
		if (Session.getInstance().getUser() != null) {
			msUser = Session.getInstance().getUser().getEid() + "@"
					+ Session.getInstance().getUser().getUserId();
		}
		int qty = new MessageService(this).getUnreadMessageInfoCount(msUser);
		// The count is set through a static method on BottomBar rather than on the injected
		// instance.
		BottomBar.setMsgnum(qty);
		return qty;
	}

	/**
	 * 收到推送消息：更新未读条数、提示音、刷新消息页
	 */
	private void onPushMessage() {
		// The count is updated first, then the sound plays, then a message page that is showing
		// reloads its list.
		int qty = showMsgnum();
		playSoundUtil.playMessageSound();
		// Only a current fragment that implements RefreshMessageDataListener is refreshed; other
		// pages just get the new count.
		if (getCurrentFragment() instanceof RefreshMessageDataListener) {
			((RefreshMessageDataListener) getCurrentFragment()).refreshData();
		}
		CodeUtil.dBug(TAG, "push message, unread:" + qty);
	}
}
