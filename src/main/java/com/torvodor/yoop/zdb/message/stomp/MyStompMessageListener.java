package com.torvodor.yoop.zdb.message.stomp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.torvodor.yoop.zdb.message.sqlite.MessageInfo;
import com.torvodor.yoop.zdb.message.sqlite.MessageService;
import com.torvodor.yoop.zdb.shortcutbadger.ShortcutBadger;
import com.torvodor.yoop.zdb.util.PreferManagerUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名: MyStompMessageListener <br>
 * 描述: 消息处理(先调用onReadHeader()再调用onReadMessage()) <br>
 */
public class MyStompMessageListener implements StompMessageListener {
	private MessageService _ms;
	Bundle mBundle = new Bundle();

	@Override
	public void onReadHeader(String headers) {

	}

	@Override
	public void onReadMessage(Context c, String newMessage) {
		Log.i("out", newMessage);
		disposeMessage(newMessage, c);
	}

	private void disposeMessage(String newMessage, Context c) {
		// 读取消息接收设置（结果未使用）
		PreferManagerUtil.getPreferBool("is_accept_message", false);
		PreferManagerUtil.getPreferBool("is_accept_bill_state", false);
		PreferManagerUtil.getPreferBool("is_accept_event", false);
		PreferManagerUtil.getPreferBool("is_accept_NOTICE", false);
		try {
			// A message that is not valid JSON, or lacks any field read below, throws
			// JSONException: nothing is stored or broadcast and the error is only printed.
			JSONObject messagedata = new JSONObject(newMessage);
			JSONObject data = messagedata.getJSONObject("data");
			// 订货通Id
			data.getString("appNo");
			// 消息名称
			String msgTitle = data.getString("msgTitle");
			// 消息来源
			data.getString("msgSource");
			// 主题id
			String topicId = data.getString("topicId");
			// 消息id
			data.getInt("msgId");
			// 消息体
			String msgData = data.getString("msgData");
			// 消息接受者
			data.getString("consumerId");
			// 拆分消息体
			JSONObject orderdata = new JSONObject(msgData);
			orderdata.getInt("eId");
			orderdata.getInt("coEId");
			long sheetId = orderdata.getLong("sheetId"); 
			int status = orderdata.getInt("status");
			String opTime = orderdata.getString("opTime");
			int source=orderdata.getInt("source");
			MessageInfo info = new MessageInfo();
			// 0:订单1：公告2：活动3：签收提示4：退库提示
			int Msgtype = -1;
			// 0：正常单，1：退货单，2，自动下单
			int Sheettype = -1;
			// Topic ids are matched exactly, including the space in the notice topic; an unknown
			// topic leaves Msgtype and Sheettype at -1 but the message is still stored and
			// broadcast.
			if ("sl.zdb. notice".equals(topicId)) {
				Msgtype = 1;
			} else if ("sl.zdb.order".equals(topicId)) {
				// On the order topic a source of 1 marks an automatic order (Sheettype 2); any
				// other source is a normal order.
				if(source==1){
					Msgtype = 0;
					Sheettype = 2;
				}else{
					Msgtype = 0;
					Sheettype = 0;
				}
				
			} else if ("sl.zdb.returnorder".equals(topicId)) {
				Msgtype = 0;
				Sheettype = 1;
			}

			// 记录到数据库
			SimpleDateFormat sDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd hh:mm:ss");
			String datetime = sDateFormat.format(new Date());
		
			info.setMsgtype(Msgtype);
			info.setSheetId(String.valueOf(sheetId));
			info.setSheettype(Sheettype);
			info.setMstext(msgTitle);
			info.setStatus(status);
			info.setOpTime(opTime);
			info.setExpiredDay("30");
			info.setMsstatus(0);
			info.setRetime(datetime);
			
			SharedPreferences sp = c
			.getSharedPreferences("user", Context.MODE_PRIVATE);
			String NEid = sp.getString("eid", "");
	     	int NuserId = sp.getInt("userId", -1);
		    // The user key joins eid and userId, for example "12@5"; with nothing saved it becomes
		    // "@-1".
		    String NNuserId = NEid + "@" + NuserId;
			
			info.setMsUser(NNuserId);
			// 插入数据
			recordMessage(info, c,NNuserId);
			// The bundle is a shared field, so it is cleared first to drop extras left by the
			// previous message.
			mBundle.clear();
			// 存进去bundle，广播出去
			mBundle.putString("msg", msgTitle);
			mBundle.putInt("Msgtype", Msgtype);
		    // The broadcast action is the package name plus ".MSG".
		    Intent mIntent = new Intent(c.getPackageName()
					+ ".MSG");
			mIntent.putExtras(mBundle);
				c.sendBroadcast(mIntent);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 描述:存一条消息到数据库<br>
	 * param : info context<br>
	 */
	private void recordMessage(MessageInfo info, Context context, String NNuserId) {
		_ms = new MessageService(context);
		_ms.insertMessageInfo(info);
		
		//更改icon数字
		int num = _ms.getUnreadMessageInfoCount(NNuserId);
	    ShortcutBadger.applyCount(context, num);
	}

	private void BroadcastMessage(Context c, String newMessage, boolean isnoticemessage) {
	}
}
