/*
 * Registers this device with the message center over RPC and stores the connection settings that
 * come back. The request carries the installation id, the fixed device type "ANDROID", and the
 * session user's eid and user id, so a logged-in session user is required. The response listener
 * passes the result to onMessageYoopResponse, which writes MQ host, port, login, passcode,
 * destination channel and app token into the "messageseting" preferences.
 */
package com.torvodor.yoop.zdb.util.business;

import android.content.Context;
import android.content.SharedPreferences;

import com.lib.proto.YoopResponse;
import com.torvodor.yoop.proto.zdb.common.request.MessageCenterRegisterRequest;
import com.torvodor.yoop.proto.zdb.common.response.MessageCenterRegisterResponse;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.util.Installation;

public class MessageSetUtil {	

	// =================== 发送 mq 请求 ===================
	public static void sendMessageYoopRPCRequest(final Context context){
		
		//1 设置 RPC 请求数据
		MessageCenterRegisterRequest request = new MessageCenterRegisterRequest();
		String dno = Installation.id(context);
		request.setDeviceNo(dno); // 设置设备号
		request.setDeviceType("ANDROID"); // 设置设备类型
		// Session.getInstance().getUser() must be non-null here, or the request is never built.
		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());
		
		//2 发送RPC请求
		RPCEngine.getInstance().sendRPCRequest(context, request, new RPCEngine.YoopResponseListener() {
			
			@Override
			public void onResponse(YoopResponse response) {
				
				//3 请求处理，初始信息设置
				MessageCenterRegisterResponse messageCenterRegisterResponse = (MessageCenterRegisterResponse) response;
				onMessageYoopResponse(context,messageCenterRegisterResponse);
			}
		},false, ShopRemoteService.instance().getSiteServiceUrl());
	}
	
	public static void onMessageYoopResponse(Context context,MessageCenterRegisterResponse response){
		// A null or unsuccessful response writes nothing, so earlier stored settings stay in
		// place.
		if(response !=null&&response.isSuccess() ){

			String AppToken = response.getAppToken(); // APP Token
			String channelId = response.getChannelId(); // 消息通道
			String mqUser = response.getMqUser(); // MQ用户名
			String mqPassword = response.getMqPassword(); // MQ密码
			String mqServiceHost = response.getMqServiceHost(); // MQ服务地址
			int mqServicePort = response.getMqServicePort(); // MQ服务端口
			SharedPreferences SharedPref =context. getSharedPreferences("messageseting", 0);
			SharedPreferences.Editor editor = SharedPref.edit();
			editor.putString("host", mqServiceHost);
			editor.putInt("port", mqServicePort);
			editor.putString("login", mqUser); // 此处为mq用户、密码替换成服务端下发的用户名密码
			editor.putString("passcode", mqPassword);
			editor.putString("destination", channelId);
			editor.putString("appToken", AppToken);
			editor.commit();
		
		}
	}
}
