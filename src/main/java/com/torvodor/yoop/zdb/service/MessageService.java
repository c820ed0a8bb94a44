/*
 * Service whose lifetime brackets the push service. Creating it starts the service named by
 * TempletApplication.pushServiceClassName, destroying it stops that service, and each bind returns
 * a new MessageBinder.
 */
package com.torvodor.yoop.zdb.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.torvodor.yoop.zdb.TempletApplication;

/**
 * 消息服务：登录后由 TempletApplication.bindMessageService 绑定，存在期间开着推送服务(pushServiceProcessName)
 * 接收消息；退出登录解绑后随之停止推送服务
 */
public class MessageService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
		startService(getPushIntent());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new MessageBinder();
	}

	@Override
	public void onDestroy() {
		stopService(getPushIntent());
		super.onDestroy();
	}

	private Intent getPushIntent() {
		return new Intent().setClassName(this, TempletApplication.pushServiceClassName);
	}
}
