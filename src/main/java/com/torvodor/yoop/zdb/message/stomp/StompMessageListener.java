package com.torvodor.yoop.zdb.message.stomp;

import android.content.Context;

/** 
* 类名: StompMessageListener <br>  
* 描述: stomp消息监听器，两个方法：首先读取消息头和读取消息  <br>  
*/ 
public interface StompMessageListener {
	/**
	 * 消息headers map
	 * @param headers
	 */
	public void onReadHeader(String headers);
	/**
	 * 消息内容
	 * @param message
	 */
	public void onReadMessage(Context context,String message);
}
